package dravono.domain.commands;

import dravono.presentation.GlyphPropertyEditor;

import manifold.domain.Controller;
import manifold.domain.Glyph;
import manifold.presentation.DocumentView;
import manifold.presentation.Tool;
import manifold.presentation.ViewCommandEvent;

public class EditPropertiesCommand extends ViewCommandEvent {
	protected Tool currentTool_;
  public EditPropertiesCommand(DocumentView canvas_, Glyph target_, Tool currentTool_) {
    super(canvas_);
    this.target_ = target_;
    this.currentTool_ = currentTool_;
  }
  
  /**
   * Opens a dialog window on the view's drawing component for the user to
   * edit the target glyph's properties.
   */  
  public void execute(Controller controller_) {
    // The view is looked up through the controller by canvasId_ each time the command runs. It
    // must be a DocumentView, or the cast throws.
    DocumentView canvas = (DocumentView) controller_.getTarget( canvasId_ );
    GlyphPropertyEditor editor = new GlyphPropertyEditor(canvas.getDrawingComponent(), target_, currentTool_);
		editor.show();
  }
  
  /**
   * Returns true if this command can be undone, false otherwise
   */
  public boolean isReversible() {
    // Always false. unexecute does nothing, so any change made through the dialog is not reversed
    // by this command.
    return false;
  }
  
  /**
   * Does nothing; this command can't be undone.
   */
  public void unexecute() {
    // do nothing
  }
}
