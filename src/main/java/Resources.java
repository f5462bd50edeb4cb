/*
 * Looks the bundle up on every call in the language JDictionary reports. ResourceBundle caches
 * loaded bundles, and a missing key throws MissingResourceException.
 */
import info.jdictionary.JDictionary;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Gives the language dependent Strings of the SMARTResources bundle in the host's language.
 */
public class Resources {
  /**
   * Keys missing from the bundle of the host's language come from SMARTResources.
   */
  public static String getString(String key) {
    return ResourceBundle.getBundle("SMARTResources", new Locale(JDictionary.getLanguage())).getString(key);
  }
}
