/*
 * Walks the shared dictionary list with its own cursor, so each search needs a fresh LineFeed;
 * creating the first one loads the dictionary.
 */
import java.util.List;

/**
 * Hands a search the lines of the dictionary one after another, from the first.
 */
public class LineFeed {
  List<String> lines = Buffer.getLines();
  int next;

  /**
   * Returns the next line, or null after the last one.
   */
  String nextLine() {
    return next < lines.size() ? lines.get(next++) : null;
  }
}
