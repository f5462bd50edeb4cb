/*
 * Checks that a started plug-in places its GUI in the host's content pane, with its labels and
 * header image. It also checks that a header image that can't be read becomes an empty icon
 * instead of some other image. The second test reloads the plug-in's classes in a separate class
 * loader, once from the compiled classes folder and once from a copy of the jar with one image
 * removed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import info.jdictionary.JDictionary;

import org.junit.Test;

public class StartTest {
  @Test
  public void pluginShowsItsGuiInTheHostsContentPane() throws Exception {
    SmartGerHunPlugin plugin = new SmartGerHunPlugin();
    JPanel contentPane = TestHost.start(plugin);
    assertSame(plugin.gui, contentPane.getComponent(0));
    assertEquals("German word to find: ", plugin.gui.wordToFindLabel.getText());
    assertTrue(plugin.gui.header.getIcon().getIconWidth() > 0);
    assertEquals("German - Hungarian", plugin.toString());

    SmartHunGerPlugin reverse = new SmartHunGerPlugin();
    TestHost.start(reverse);
    assertEquals("Hungarian word to find: ", reverse.gui.wordToFindLabel.getText());
  }

  @Test
  public void imagesThatCantBeReadGiveBlankIcons() throws Exception {
    // The plug-in's classes out of a folder, so there is no jar to open:
    assertEquals(-1, header(Paths.get("target/classes"), "SmartGerHunHeader").getIconWidth());

    // A jar that lacks one image gets no other image in its place:
    Path jar = Paths.get("target/without-one-image.jar");
    Files.copy(Paths.get(MySelf.getPath()), jar, StandardCopyOption.REPLACE_EXISTING);
    // The cast picks the newFileSystem overload; closing the zip file system writes the deletion
    // back into the jar.
    FileSystem zip = FileSystems.newFileSystem(jar, (ClassLoader) null);
    Files.delete(zip.getPath("resources/images/default/SmartHunGer.png"));
    zip.close();
    assertEquals(-1, header(jar, "SmartHunGerHeader").getIconWidth());
  }

  /** A header icon of ImageBank, loaded afresh with the plug-in's classes out of the given place. */
  static ImageIcon header(Path classes, String name) throws Exception {
    URL stub = JDictionary.class.getProtectionDomain().getCodeSource().getLocation();
    // A null parent keeps the test's own copies of these classes out, so the static fields are set
    // up afresh from the given place; the stub entry supplies the JDictionary classes.
    ClassLoader loader = new URLClassLoader(new URL[] {classes.toUri().toURL(), stub}, null);
    // Passing true runs the static initialisers, which load the icons.
    Field field = Class.forName("ImageBank", true, loader).getDeclaredField(name);
    field.setAccessible(true);
    return (ImageIcon) field.get(null);
  }
}
