/*
 * Action tool bar that passes its resource file, id and orientation straight to ActionToolBar.
 */
package dravono.presentation.gui;

import manifold.presentation.Editor;

public class DravonoFunctionToolBar extends ActionToolBar {

    public DravonoFunctionToolBar(Editor e, String file, String id, boolean horiz) {
        super(e, file, id, horiz);
    }
}
