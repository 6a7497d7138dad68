/*
 * Mouse tool bar for a DravonoEditor, built from a resource file and tool-list id.
 */
package dravono.presentation.gui;

import dravono.presentation.DravonoEditor;

public class DravonoFigureToolBar extends MouseToolBar {

    public DravonoFigureToolBar(DravonoEditor e, String file, String id, boolean horiz) {
        super(e, file, id, horiz);
    }
}
