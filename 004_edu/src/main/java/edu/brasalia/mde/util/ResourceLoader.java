/*
 * Loads a resource bundle for the default locale and exits the VM if it cannot be found. It then
 * serves string lookups and splits strings on whitespace.
 */
package edu.brasalia.mde.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class ResourceLoader {

  private ResourceBundle resources_;

  public ResourceLoader(String bundle) {
    try {
      resources_ = ResourceBundle.getBundle(bundle, Locale.getDefault()); 
    } catch (MissingResourceException e) {
      System.err.println(bundle + " not found...exiting");
      e.printStackTrace();
      System.exit(1);
    }
  }

  public String[] tokenize(String str) {
    StringTokenizer st = new StringTokenizer(str);
    // countTokens sizes the array up front. For "a b  c" it is 3, because runs of spaces or tabs
    // produce no empty tokens.
    String[] tokens = new String[st.countTokens()];
    for (int i = 0; i < tokens.length; i++) {
      tokens[i] = new String(st.nextToken());
    }
    return tokens;
  }

  /**
   * Returns the resource for the key, or null if it is missing.
   */
  public String getResourceString(String key) {
    String val = null;
    try {
      // Only a missing key is turned into null. Other exceptions from getString still propagate.
      val = resources_.getString(key);
    } catch (MissingResourceException e) {
    }
    return (val);
  }
}
