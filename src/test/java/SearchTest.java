/*
 * Runs searches through the plug-in's GUI and checks which dictionary entries each expression type
 * finds. It also checks the messages for empty text, a bad regexp and no match, and how
 * SearchThread stops at its limit or after terminate. Column 1 of the result table holds the
 * searched language and column 2 the other one.
 */
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import org.junit.Test;

public class SearchTest {
  static final int COMPLETE = ExpressionTypeChooserToolBar.COMPLETE;

  @Test
  public void germanToHungarian() throws Exception {
    SmartGerHunPlugin plugin = new SmartGerHunPlugin();
    TestHost.start(plugin);
    Component output = TestHost.search(plugin.gui, COMPLETE, "Haus");
    assertEquals(asList("Haus (das)", "Haus"), TestHost.column(output, 1));
    assertEquals(asList("ház", "épület"), TestHost.column(output, 2));
    assertTrue(plugin.gui.statusLabel.getText().startsWith("The number of results: 2"));
  }

  @Test
  public void hungarianToGerman() throws Exception {
    SmartHunGerPlugin plugin = new SmartHunGerPlugin();
    TestHost.start(plugin);
    Component output = TestHost.search(plugin.gui, COMPLETE, "ház");
    assertEquals("Hungarian", TestHost.table(output).getColumnName(1));
    assertEquals(asList("ház"), TestHost.column(output, 1));
    assertEquals(asList("Haus (das)"), TestHost.column(output, 2));
  }

  @Test
  public void eachExpressionTypeFindsItsOwnWords() throws Exception {
    SmartGerHunPlugin plugin = new SmartGerHunPlugin();
    TestHost.start(plugin);
    // Matching ignores case, so hAUS finds the same rows as Haus.
    assertEquals(asList("Haus (das)", "Haus"), TestHost.column(TestHost.search(plugin.gui, COMPLETE, "hAUS"), 1));
    assertEquals(asList("Hausaufgabe"),
        TestHost.column(TestHost.search(plugin.gui, ExpressionTypeChooserToolBar.FRONT, "hausa"), 1));
    // haus\b matches at the end of a word, so Krankenhaus and Rathaus are found but Hausaufgabe
    // isn't.
    assertEquals(asList("Haus (das)", "Haus", "Krankenhaus", "Rathaus"),
        TestHost.column(TestHost.search(plugin.gui, ExpressionTypeChooserToolBar.END, "haus"), 1));
    assertEquals(asList("Krankenhaus"),
        TestHost.column(TestHost.search(plugin.gui, ExpressionTypeChooserToolBar.MIDDLE, "ankenh"), 1));
    // The anchors sit outside spaces because a German column keeps the spaces around its word.
    assertEquals(asList("Fenster", "Fluss", "Frau", "Freund", "Fuß"),
        TestHost.column(TestHost.search(plugin.gui, ExpressionTypeChooserToolBar.REGEXP, "^ f[a-zß]+ $"), 1));
    assertEquals(asList("Baum", "Blume"),
        TestHost.column(TestHost.search(plugin.gui, ExpressionTypeChooserToolBar.JOKER, "B?u*"), 1));
  }

  @Test
  public void emptyTextBadRegexpAndNoMatchGiveMessages() throws Exception {
    SmartGerHunPlugin plugin = new SmartGerHunPlugin();
    TestHost.start(plugin);
    assertEquals("You haven't typed anything to find!", TestHost.message(TestHost.search(plugin.gui, COMPLETE, "")));
    // An unbalanced bracket makes analyse return null.
    assertEquals("Syntax Error!", TestHost.message(TestHost.search(plugin.gui, ExpressionTypeChooserToolBar.REGEXP, "(ab")));
    assertEquals("Sorry, there is no match. Please try regexp or jokers. See help for details.",
        TestHost.message(TestHost.search(plugin.gui, COMPLETE, "Xylophon")));
  }

  @Test
  public void searchStopsAtTheLimitAndATerminatedOneGivesNoOutput() throws Exception {
    SmartGerHunPlugin plugin = new SmartGerHunPlugin();
    ResultManager limited = new ResultManager(false, plugin.gui, 3, plugin.prefs, "e");
    // run is called directly on the test thread, so every result is in when it returns.
    new SearchThread(plugin.prefs, new LineFeed(), 3, "e", limited, false).run();
    assertEquals(3, limited.resultsPointer);
    assertTrue(limited.statusBarVisible);

    ResultManager stopped = new ResultManager(false, plugin.gui, 10, plugin.prefs, "e");
    SearchThread search = new SearchThread(plugin.prefs, new LineFeed(), 10, "e", stopped, false);
    // Terminated before it runs, the search leaves at its first line with no result and no end
    // marker.
    search.terminate();
    search.run();
    assertEquals(0, stopped.resultsPointer);
    assertTrue(!stopped.statusBarVisible);
  }
}
