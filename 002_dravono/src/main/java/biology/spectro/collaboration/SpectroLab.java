package biology.spectro.collaboration;

import biology.spectro.presentation.SpectroEditor;

import java.awt.GridLayout;

import manifold.collaboration.BeanControl;
import manifold.domain.DomainControl;
import manifold.presentation.PresentationControl;

/**
 * The spectrophotometer lab as a bean: it builds the spectro editor on its own presentation
 * control, shows the editor's view and creates the lab document.
 */
public class SpectroLab extends BeanControl {
    protected SpectroEditor editor_;

    public SpectroLab() {
        super(new DomainControl(), new PresentationControl());

        // A single-cell grid lets the editor view fill the whole bean.
        setLayout(new GridLayout(1, 1));

        editor_ = SpectroEditor.createEditor(presentation_);

        this.add(editor_.getView());

        editor_.createNewDocument();
    }
}
