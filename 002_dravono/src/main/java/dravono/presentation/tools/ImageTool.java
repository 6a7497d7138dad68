package dravono.presentation.tools;

import dravono.presentation.CreateManipulator;
import dravono.presentation.gui.ImageChooser;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.net.URL;

import manifold.presentation.DocumentView;
import manifold.presentation.Editor;
import manifold.presentation.Manipulator;

/**
 * ImageTool.java -- Sets up an <ImageManipulator> after the user selects an
 * image file.
 *
 */
public class ImageTool
    extends GlyphTool
{
    protected URL url_;

    /**
     * ImageTool -- Constructor.
     *
     * @param editor   the active variant of the <Editor>.
     */
    public ImageTool(Editor editor)
    {
        super(editor);
        this.singleAction_ = true;
    }

    /**
     * actionPerformed -- Action to perform when linked to a button or menuitem.
     *
     * @param event the initial event signalling the creation or destruction of a Manipulator.
     */
    public void actionPerformed(ActionEvent event)
    {
        DocumentView view = editor_.getActiveDocumentView();

        // Choose the image file to be imported.
        try {
            this.url_ = ImageChooser.ChooseImageFile(null);
        }
        catch (Exception e) {
            e.printStackTrace();
            this.url_ = null;
            return;
        }

        if (view != null && this.url_ != null) {
            // The tool is installed only after the chooser has returned an image file.
            view.setCurrentTool(this);
        }
    }

    /**
     * createManipulator -- Create a Manipulator of the corresponding tool type.
     *
     * @param event the initial mouse click that generated the creation.
     */
    public Manipulator createManipulator(MouseEvent event)
    {
        String figureClassName = "dravono.domain.ImageFigure";
        // Uses url_ as it stands at the mouse press. With no image chosen there is no
        // manipulator, so the click creates nothing.
        if (this.url_ == null) {
            return null;
        }
        CreateManipulator mnp = new ImageManipulator(editor_.getActiveDocumentView(), figureClassName, this.url_);
        return mnp;
    }
}
