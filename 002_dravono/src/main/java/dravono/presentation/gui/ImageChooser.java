/*
 * Shows a modal file dialog filtered to images and returns the chosen file as a URL. The dialog
 * starts in a "jars" folder when one exists. It returns null on cancel, when a directory is
 * chosen, or when the URL cannot be formed.
 */
package dravono.presentation.gui;

import edu.brasalia.whiteboard.gui.ImageFilter;

import java.awt.Component;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFileChooser;

public class ImageChooser {

    /**
     * Defaults to false; when set, each choice is written to standard error.
     */
    static boolean kDebug;


    public static URL ChooseImageFile(Component component) {
        URL imageUrl = null;

        JFileChooser fileChooser = new JFileChooser();
        ImageFilter ImageFileFilter = new ImageFilter();

        fileChooser.addChoosableFileFilter(ImageFileFilter);
        fileChooser.setFileFilter(ImageFileFilter);

        // The "dir" system property overrides the working directory, so dir=/opt/app makes the
        // dialog start in /opt/app/jars.
        String dir = System.getProperty("dir");
        if (dir == null)
            dir = System.getProperty("user.dir");
        String jartarstring = dir + System.getProperty("file.separator") + "jars";
        File jars = new File(jartarstring);
        if (jars.exists() && jars.isDirectory())
            fileChooser.setCurrentDirectory(jars);

        // "Load Image" is the text of the approve button.
        int returnVal = fileChooser.showDialog(component, "Load Image");
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            if (file != null) {
                if (file.isDirectory()) {
                    if (kDebug) {
                        System.err.println("Choose directory " + file);
                        System.err.println("\tKidding");
                    }
                    // A directory counts as no choice.
                    return null;
                }
                if (kDebug)
                    System.err.println("Choose file " + file);
                try {
                    imageUrl = file.toURL();
                } catch (MalformedURLException me) {
                }
            }
        }
        return imageUrl;
    }
}
