/*
 * Model that gets its browser panel from its view, which must be a BioView.
 */
package edu.brasalia.bio;

import edu.brasalia.bio.gui.BrowserJPanel;
import edu.brasalia.whiteboard.WhiteBoardModel;

/**
 * <p>Title: Bio</p>
 */

public class BioModel extends WhiteBoardModel {


    public BrowserJPanel getBrowser()
    {
       return ( (BioView)mdeView_).getBrowser();
    }

}
