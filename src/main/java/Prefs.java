/*
 * Holds the input text and the last output type, and stores them with Java serialization in a file
 * the caller names. Loading never fails: a missing, unreadable or wrong-class file gives the
 * defaults, an empty text and output type 0.
 */
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The settings of a plug-in that are kept from one run to the next.
 */
public class Prefs implements Serializable {
  /**
   * Fixed, so files written by an earlier build still deserialize while the fields stay
   * compatible.
   */
  private static final long serialVersionUID = 1L;

  String textFieldContent = "";
  int lastSelectedOutputType;

  /**
   * Returns the prefs saved in the given file, or new ones when it is missing or unreadable.
   */
  static Prefs loadPrefs(String path) {
    try {
      ObjectInputStream in = new ObjectInputStream(new FileInputStream(path));
      try {
        return (Prefs) in.readObject();
      } finally {
        in.close();
      }
    } catch (Exception e) {
      return new Prefs();
    }
  }

  static void savePrefs(Prefs prefs, String path) {
    try {
      ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path));
      try {
        out.writeObject(prefs);
      } finally {
        out.close();
      }
    } catch (IOException e) {
      // A failed save is only reported on standard error; the caller isn't told.
      System.err.println("Prefs: could not save " + path + ": " + e);
    }
  }
}
