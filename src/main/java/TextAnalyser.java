/*
 * Reads the selected expression type from the toolbar at each call and builds a pattern from the
 * text. The fixed-word types escape the text and add word boundaries, REGEXP passes it through
 * unchanged, and JOKER turns ? and * into regexp wildcards. The result is compiled here only to
 * check its syntax.
 */
import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 * Turns the typed text into the regexp that the search matches a dictionary column with, as the
 * expression type chosen on the toolbar says.
 */
public class TextAnalyser {
  ExpressionTypeChooserToolBar expressionTypeChooserToolBar;

  public TextAnalyser(ExpressionTypeChooserToolBar expressionTypeChooserToolBar) {
    this.expressionTypeChooserToolBar = expressionTypeChooserToolBar;
  }

  /**
   * Returns the regexp for the text, or null when that is no valid regexp.
   */
  String analyse(String text) {
    String result;
    switch (expressionTypeChooserToolBar.getSelected()) {
      case ExpressionTypeChooserToolBar.FRONT:
        result = "\\b" + quote(text);
        break;
      case ExpressionTypeChooserToolBar.END:
        result = quote(text) + "\\b";
        break;
      case ExpressionTypeChooserToolBar.MIDDLE:
        result = quote(text);
        break;
      case ExpressionTypeChooserToolBar.REGEXP:
        result = text;
        break;
      case ExpressionTypeChooserToolBar.JOKER:
        // For "B?u*", quote gives B\?u\* and the replacements give B.u.*, so the result is
        // \bB.u.*\b, which matches Baum and Blume.
        result = "\\b" + quote(text).replace("\\?", ".").replace("\\*", ".*") + "\\b";
        break;
      // COMPLETE, and any index outside the constants, takes the text as a whole word between two
      // boundaries.
      default:
        result = "\\b" + quote(text) + "\\b";
    }
    try {
      new RE(result);
      return result;
    } catch (RESyntaxException e) {
      return null;
    }
  }

  /**
   * Escapes the characters that have a meaning in a regexp.
   */
  static String quote(String text) {
    StringBuilder quoted = new StringBuilder();
    for (char c : text.toCharArray()) {
      // Each character of this set gets a backslash in front, so "a.b" becomes a\.b and matches
      // only a literal dot.
      if ("\\^$.|?*+()[]{}".indexOf(c) >= 0) {
        quoted.append('\\');
      }
      quoted.append(c);
    }
    return quoted.toString();
  }
}
