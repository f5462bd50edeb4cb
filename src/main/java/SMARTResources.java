import java.util.ListResourceBundle;

/**
 * Used to collect all the Strings that are language dependent.
 */
public class SMARTResources extends ListResourceBundle {
  /**
   * ListResourceBundle builds its key lookup from this array. The static table itself is returned,
   * not a copy, so its entries should stay unchanged at runtime.
   */
  public Object[][] getContents() {
    return contents;
  }
  /**
   * Each row is {key, value}. Code looks values up by key, so keys must stay the same when the
   * text is reworded, and a null key or value fails the bundle's first lookup. TooLongText and
   * Chars are joined around a count: 73 gives "The text on the clipboard is too long. (73
   * chars.)". The GerHunPlugin and HunGerPlugin values also form the saved prefs file names.
   */
  static final Object[][] contents = {
    {"DictFileName", "GerHun"},
    {"ExpHelpStartPage", "expressionhelp.html"},
    {"HelpStartPage", "helpindex.html"},
    {"HelpDir", "help"},                    // + "/language/" + HelpFileName (eg. helpindex.html)

    {"ResourcesDir", "resources"},
    {"IconPackDir", "iconpack"},
    {"ImagesDir", "images"},
    {"DictDir", "dictionary"},

    {"Go", "Go"},
    {"GermanWord", "German word to find: "},
    {"HungarianWord", "Hungarian word to find: "},
    {"NoMatch", "Sorry, there is no match. Please try regexp or jokers. See help for details."},
    {"HelpNotFound", "Help file not found, Sorry!"},

    {"NumberOfResults", "The number of results: "},
    {"TakenTimePrefix", "   (Within "},
    {"TakenTimePostfix", " sec.)"},
    {"HelpButton", ""},
    {"PasteToolTip", "Paste from clipboard"},
    {"GoToolTip", "Start the searching!"},
    {"Regexp", "Regexp"},
    {"Joker", "Wildcards (? and *)"},

    {"GivenWord", "The given text "},
    {"InputMethodHelp", "Input method help"},
    {"LoadingExpHelp", "Please wait while loading the help for expression types..."},
    {"LoadingHelp", "Please wait while loading the help..."},
    {"HelpStatusMessage", "Smart German - Hungarian Dictionary Help"},
    {"Column1", "German"},
    {"Column2", "Hungarian"},
    {"NoTextGiven", "You haven't typed anything to find!"},
    {"SyntaxError", "Syntax Error!"},
    {"NoTextOnClip", "There is no text on the clipboard"},
    {"TooLongText", "The text on the clipboard is too long."},  // followed by "(" + number of chars + chars + ")"
    {"Chars", " chars."},
    {"Number", "No."},
    {"NoUsefulContent", "There is no useful content in the textfield."},
    {"Searching", "Searching..."},
    {"Caching", "Loading and Caching the Database..."},
    {"Words", "Words"},
    {"Terms", "Expressions"},
    {"Verbs", "Verbs"},
    {"Nouns", "Nouns, Gerunds etc."},
    {"Results", "results"},
    {"Result", "result"},
    {"NoResult", " (no result)"},
    {"GerHun", "German - Hungarian"},
    {"HunGer", "Hungarian - German"},
    {"OutputFor", "Output for"},
    {"Complete", "Is Complete."},
    {"Front", "Isn't Complete. (Front)"},
    {"End", "Isn't Complete. (End)"},
    {"Middle", "Isn't Complete. (Middle)"},
    {"Next", "Next Output Type"},
    {"Previous", "Previous Output Type"},
    {"NewWindow", "Open the Result in New Window"},
    {"GerHunPlugin", "German - Hungarian"},
    {"HunGerPlugin", "Hungarian - German"},
    {"AboutPlugin", "About"},
    {"HelpPlugin", "Help"},
    {"Copy", "Copy to Clipboard"},
};
}
