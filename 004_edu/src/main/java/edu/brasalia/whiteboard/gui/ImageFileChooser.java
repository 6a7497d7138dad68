package edu.brasalia.whiteboard.gui;

import java.awt.Component;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/** ************************************************************
    this is a simple driver class to retrieve an image file from a 
    user with a swing file chooser
    and then return the file as an image source for our use. 

    this class has no instantiation;  it has only a public method.
*/ 

public class ImageFileChooser {

    /**
     * Only controls the stderr trace of the chosen path.
     */
    static boolean kDebug = false;

                
    /**
     * Shows a modal "Load Image" dialog and returns the chosen file as a URL. Returns null when
     * the dialog is cancelled, when a directory is chosen, or when the conversion throws.
     */
    public static URL ChooseImageFile (Component awtComponent) { 
        
        JFileChooser            fileChooser;
        File                    selectedFile = null;
        URL                     url          = null;
        
        
        fileChooser = new JFileChooser ();
        
        fileChooser.addChoosableFileFilter (new ImageFilter());
        fileChooser.setFileView(new ImageFileView());


        // start in the "jars" directory under "dir", or under the working directory
        String  home =  System.getProperty("dir");
        // The "dir" property, when set, takes precedence over the working directory.
        if(home == null) home= System.getProperty("user.dir");

        home += System.getProperty("file.separator") + "jars";

        File file = new File(home);

        // The chooser starts there only if that path exists and is a directory. Otherwise it keeps
        // its own default.
        if(file!=null && file.exists() && file.isDirectory())
            fileChooser.setCurrentDirectory (file);
        
        // jump through some ho-ops to convert the input file into a 
        // URL -- because that what we give as an image source;
        
        int wasInput = fileChooser.showDialog(
                                                  awtComponent, "Load Image");
        
        if (wasInput == JFileChooser.APPROVE_OPTION) {                          
            
            if ((selectedFile = fileChooser.getSelectedFile ()) !=  null) {
                if (selectedFile.isDirectory()) {
                    if(kDebug) {
                        System.err.println("Choose directory " + selectedFile);
                        System.err.println ("\tKidding");
                    }
                }
                else {
                    if (kDebug)
                        System.err.println("Choose file " + selectedFile);
                    try {
                        // On MalformedURLException, url stays null.
                        url = selectedFile.toURL();
                    }
                    catch (MalformedURLException e) {}
                }
            }
        }
        return url;
    }

    // main for tetsing only
    public static void main(String[] args) {  

        Component win = new JFrame("Test");
     
        win.setBounds(10, 10, 200, 200);  
        win.setVisible(true);          // make 'em visible to test...
    
        URL u = ChooseImageFile (win);
  
        System.err.println(String.valueOf(u));
        
    }
}
