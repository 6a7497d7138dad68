package dravono.presentation.tools;

import dravono.domain.Transform2D;
import dravono.presentation.DravonoDocumentView;
import dravono.presentation.DravonoEditor;
import dravono.presentation.GlyphView2D;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import manifold.domain.CreateGlyphCommand;
import manifold.presentation.Editor;
import manifold.presentation.Manipulator;

/**
 * Behavior for the telepointer.
 */
public class TelepointerTool extends SelectTool
{
	/**
	 * Construct a TelepointerTool for the given Editor.
	 *
	 * @param	editor	the Editor for this tool
	 */
	public TelepointerTool(Editor editor)
	{
		super(editor);
	}

	/**
	 * Activates the tool and creates a telepointer if the active view has none.
	 *
	 * @param e the action event
	 */
	public void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		if (editor_.getActiveDocumentView() == null)
		{
			return;
		}
		if (((DravonoDocumentView) editor_.getActiveDocumentView())
			.getTelepointer()
			== null)
		{
			((DravonoEditor) editor_)
				.getPresentationControl()
				.fireCommand(
					new CreateGlyphCommand(
						editor_.getActiveDocumentView().getModel().getId(),
						"dravono.domain.Telepointer",
						new Transform2D()));
		}
	}

	/**
	 * Create the manipulator for the telepointer, if it can be manipulated.
	 *
	 * @param event the mouse event
	 * @return the created manipulator
	 */
	public Manipulator createManipulator(MouseEvent event)
	{
		// The telepointer is made again after it was deleted (Clear Document).
		actionPerformed(null);
		targetView_ =
			((DravonoDocumentView) (editor_.getActiveDocumentView()))
				.getTelepointer();
		if (targetView_ != null
			&& !((GlyphView2D) targetView_).isManipulatable())
		{
			targetView_ = null;
		}

		return targetView_ == null
			? null
			: new TelepointerManipulator(
				editor_.getActiveDocumentView(),
				this,
				(GlyphView2D) targetView_);
	}
}
