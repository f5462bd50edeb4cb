/*
 * Reads the dictionary text file out of the plug-in's own jar into a list of lines once, then
 * hands the same list to every caller. Both methods lock the class, so a caller that asks whether
 * the buffer is loaded waits while another thread is still reading the file.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;

/**
 * Keeps the lines of the dictionary file of the plug-in jar, loaded once for every search of both
 * plug-ins.
 */
public class Buffer {
  static List<String> lines;

  static synchronized boolean isBufferLoaded() {
    return lines != null;
  }

  /**
   * Loads the dictionary at the first call.
   */
  static synchronized List<String> getLines() {
    if (lines == null) {
      List<String> loaded = new ArrayList<String>();
      try {
        JarFile jf = new JarFile(MySelf.getPath());
        try {
          BufferedReader in = new BufferedReader(new InputStreamReader(jf.getInputStream(jf.getEntry(
              Resources.getString("ResourcesDir") + '/' + Resources.getString("DictDir") + '/'
              + Resources.getString("DictFileName"))), "UTF-8"));
          for (String line; (line = in.readLine()) != null; ) {
            loaded.add(line);
          }
        } finally {
          jf.close();
        }
      } catch (IOException e) {
        System.err.println("Buffer: could not load the dictionary: " + e);
      }
      // The list is stored even when reading failed, so a failed load is never tried again and
      // every search walks whatever lines were read before the error.
      lines = loaded;
    }
    return lines;
  }
}
