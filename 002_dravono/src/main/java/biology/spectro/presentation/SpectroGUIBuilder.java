/*
 * Builder for the spectro editor's GUI; all building comes from BioGUIBuilder, given the editor.
 */
package biology.spectro.presentation;

import biology.presentation.BioGUIBuilder;

public class SpectroGUIBuilder extends BioGUIBuilder {

    public SpectroGUIBuilder(SpectroEditor editor) {
        super(editor);
    }
}
