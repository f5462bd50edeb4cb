/*
 * Loads each icon once, when the class is first used, as the resource
 * /ResourcesDir/IconPackDir/name, with both folder names taken from the resource bundle.
 */
import javax.swing.ImageIcon;

/**
 * The small icons of the plug-in, loaded from the icon pack in the jar.
 */
public class IconBank {
  static ImageIcon hourGlass = load("hourGlass.png");
  static ImageIcon info = load("info.png");
  static ImageIcon warning = load("warning.png");
  static ImageIcon world = load("world.png");
  static ImageIcon paste = load("paste.png");

  static ImageIcon load(String name) {
    return new ImageIcon(IconBank.class.getResource("/" + Resources.getString("ResourcesDir") + "/"
        + Resources.getString("IconPackDir") + "/" + name));
  }
}
