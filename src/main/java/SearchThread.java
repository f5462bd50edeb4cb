/*
 * Scans the lines from a LineFeed on its own thread, matches the German or Hungarian column
 * case-independently against analysedText, and passes each hit to the ResultManager. It stops
 * after maxNumberOfResults hits or at the last line, then records the elapsed time and sends null
 * as the end marker. Once terminate has been called, both the loop and the end step are skipped.
 */
import org.apache.regexp.RE;

/**
 * Searches the dictionary lines for the analysed text, and hands the matching entries to the
 * ResultManager. A line is " German : Hungarian :"; a reverse search matches the Hungarian column
 * and gives its entries as " Hungarian : German :".
 */
public class SearchThread extends Thread {
  LineFeed lineFeed;
  int maxNumberOfResults;
  String analysedText;
  ResultManager resultManager;
  boolean reverse;
  /**
   * Volatile, because terminate is called from a thread other than the one running the loop.
   */
  volatile boolean terminated;

  public SearchThread(Prefs prefs, LineFeed lineFeed, int maxNumberOfResults, String analysedText,
      ResultManager resultManager, boolean reverse) {
    this.lineFeed = lineFeed;
    this.maxNumberOfResults = maxNumberOfResults;
    this.analysedText = analysedText;
    this.resultManager = resultManager;
    this.reverse = reverse;
  }

  /**
   * Makes a running search end early, with no output.
   */
  void terminate() {
    terminated = true;
  }

  public void run() {
    long startTime = System.currentTimeMillis();
    RE regexp = new RE(analysedText, RE.MATCH_CASEINDEPENDENT);
    int count = 0;
    // The count is tested before reading, so once the limit is reached no further line is taken
    // from the feed.
    for (String line; count < maxNumberOfResults && (line = lineFeed.nextLine()) != null; ) {
      if (terminated) {
        return;
      }
      int first = line.indexOf(':');
      int second = line.indexOf(':', first + 1);
      if (first < 0 || second < 0) {
        continue;
      }
      String german = line.substring(0, first);
      String hungarian = line.substring(first + 1, second);
      if (regexp.match(reverse ? hungarian : german)) {
        // For " Haus : ház :" the columns are " Haus " and " ház ", spaces kept, and a reverse hit
        // is sent as " ház : Haus :".
        resultManager.putResult(reverse ? hungarian + ":" + german + ":" : german + ":" + hungarian + ":");
        count++;
      }
    }
    if (terminated) {
      return;
    }
    resultManager.elapsedTime = System.currentTimeMillis() - startTime;
    resultManager.putResult(null);
  }
}
