/*
 * Accepts directories, so the chooser can still browse into them. It also accepts files whose
 * lower-cased extension is one of the listed suffixes, with "tif" matched against "tiff".
 */
package edu.brasalia.whiteboard.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class  ImageFilter extends FileFilter {
    
    public static final  boolean       kDebug       = false;
    public static final  String[]      imageSuffix   = {"gif", "jpg", "bmp","tiff"};
    
    public boolean accept(File f) {
        
        if (f.isDirectory()) return true;
        
        String  nm = f.getName();
        int   i  = nm.lastIndexOf('.');
        
        // A dot is needed after the first character, with at least one character after it: "a.GIF"
        // passes as "gif", while ".gif" and "a." are refused.
        if (i > 0 &&  i < nm.length() - 1) {
            
            nm = nm.substring(i+1).toLowerCase();
            
            for (i = 0; i < imageSuffix.length; i++) {
                // The extension must equal a listed suffix; "tif" is also accepted as "tiff".
                if (imageSuffix[i].equals (nm) || (nm.equals ("tif") && imageSuffix[i].equals ("tiff")))
                    return true;
            }
        }
        
        return false;
    }
    
    //
    // The description of this filter
    //
    public String getDescription () {
        return "Image File (*.gif, *.jpg, *.tiff, *.bmp)";
    }
}
