/**
 * Used to collect all the language dependent Strings
 */
public class SMARTResources_hu extends SMARTResources {
  /**
   * This override is required because the inherited getContents reads SMARTResources.contents, not
   * this hiding field.
   */
  public Object[][] getContents() {
    return contents;
  }
  static final Object[][] contents = {
    {"OkKey", "Keress"},
    {"CancelKey", "Cancel"}
  };
}
