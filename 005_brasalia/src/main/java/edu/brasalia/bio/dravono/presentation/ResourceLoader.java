/*
 * Wraps a ResourceBundle loaded for the default locale, returning null rather than throwing when
 * the bundle or a key is missing, and splits strings on whitespace.
 */
package edu.brasalia.bio.dravono.presentation;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class ResourceLoader {
  private ResourceBundle resources_;

  // Loads the named resource bundle for the default locale
  public ResourceLoader (String my_resource) {
    try {
      String my_resource_path = my_resource;
      resources_ = ResourceBundle.getBundle(my_resource_path,Locale.getDefault());
    } catch (MissingResourceException mre) {
      // On failure resources_ stays null, so every later getResourceString call returns null.
      System.err.println(my_resource+" not found.");
      mre.printStackTrace();
    }
  }

  public String getResourceString (String key) {
    if (resources_ == null)
      return null;
    String str;
    try {
      str = resources_.getString(key);
    } catch (MissingResourceException mre) {
      str = null;
    }
    return str;
  }

  public String[] tokenize (String input) {
    StringTokenizer tk = new StringTokenizer(input);
    // countTokens sizes the array first; for input "a b  c" it yields 3 entries.
    String result[] = new String[tk.countTokens()];
    for (int i=0; i<result.length; i++)
      result[i] = new String(tk.nextToken());
    return result;
  }
}
