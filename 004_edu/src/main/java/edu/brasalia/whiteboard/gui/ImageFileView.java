/*
 * Gives a file chooser a type description for image files, based on the lower-cased text after the
 * last dot. Every other view query returns null, which leaves that answer to the chooser's default
 * view.
 */
package edu.brasalia.whiteboard.gui;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

/* this is the helper file view that describes image file types 
   for the file chooser
*/
  
  class ImageFileView extends FileView { 

    public static final String[] imageSuffix = {"gif", "jpg", "bmp","tiff"};
    
    public String getName(File f) {
        return null;
    }
    
    public String getDescription(File f) {
        return null;
    }
    
    public Icon getIcon(File f) {
        return null;
    }
    
    public String getTypeDescription(File f) {
        
        // A name such as "Photo.JPG" yields "jpg" and the description "jpg File". A name with no
        // dot, only a leading dot or a trailing dot gives null, and so does an extension not
        // listed in imageSuffix.
        String extension = getExtension(f);
        String type = null;
        
        if(extension != null) { 
            for (int i = 0; i < imageSuffix.length; i++) { 
                if(extension.compareTo(imageSuffix[i]) == 0) 
                    type = new String(imageSuffix[i] +" File");
            }
        }
        return type;
    }
    
    public Boolean isTraversable(File f) {
        return null;   
    }
    
    private String getExtension(File f) {
        
        String ext = null;
        String s = f.getName();
        
        int i = s.lastIndexOf('.');
        
        if (i > 0 &&  i < s.length() - 1) {
            ext = s.substring(i+1).toLowerCase();
        }
        
        return ext;
    }
}
