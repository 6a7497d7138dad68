package dravono.presentation;

import java.awt.Component;
import java.awt.Frame;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JFrame;
 
/**
 * Looks up strings from a resource bundle for the default locale.
 */
public class ResourceLoader {
	private ResourceBundle resources_;

	
	/**
	 * Here is the simple rule for getting resource: Try to leave the app classes out of it.
	 * $baseName is completely passed from each caller.
	 */
	public ResourceLoader(String baseName) {
		// load language specific resource if it exists
		try {
			// If no bundle is found, resources_ stays null.
			resources_ = ResourceBundle.getBundle(baseName, Locale.getDefault());
		} catch (MissingResourceException x) {
			System.err.println(baseName + " not found.");
			x.printStackTrace();
		}
	}
	
	/**
	 * Get Parent frame from incorporated component
	 */
	public static JFrame getParentFrame(Component c_) 
	{
		Component parent_ = c_;
		while(!(parent_ instanceof Frame)) parent_ = parent_.getParent();
		JFrame frame_ = (JFrame)parent_;
		return frame_;
	}
	/**
	 * get resource value by key
	 */
	public String getResourceString(String key) 
	{
		String value_;
		try {
			// A missing key yields null instead of an exception.
			value_ = resources_.getString(key);
		} catch (MissingResourceException e) {
			value_= null;
		}
		return value_;
	}

	public String[] tokenize(String s){
		// Splits on whitespace. For example, "a b  c" gives {"a","b","c"}, and an empty string
		// gives an empty array.
		StringTokenizer t = new StringTokenizer(s);
		String[] sa = new String[t.countTokens()];
		for (int j = 0; j < sa.length; j++){
			sa[j]= new String(t.nextToken());
		}
		
		return sa;
	}

}
