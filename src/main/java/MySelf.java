/*
 * Turns the code source location of this class into a file path, which is the jar when running
 * from one; any exception on the way gives null.
 */
import java.io.File;

/**
 * Tells where the plug-in's own jar file is, so its resources can be read out of it.
 */
public class MySelf {
  /**
   * The file path of the jar (or folder) this class was loaded from.
   */
  public static String getPath() {
    try {
      return new File(MySelf.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    } catch (Exception e) {
      return null;
    }
  }
}
