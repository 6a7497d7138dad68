/*
 * Base panel for value editors. Each subclass shown here adds one child component to the
 * single-cell grid set up in the constructor, and returns the edited value from getValue, which
 * may throw when the entered text cannot be converted. The editable flag is fixed at construction
 * and is only read back afterwards.
 */
package dravono.presentation.editors;

import java.awt.GridLayout;

import javax.swing.JPanel;

// AbstractEditor.java - component used to edit all types of VaVs

public abstract class AbstractEditor extends JPanel
{
	//================================================================
	// Private data
	//================================================================
	private boolean isEditable_;


	//================================================================
	// Constructure methods
	//================================================================
	public AbstractEditor(boolean isEditable)
		{
		// A 1x1 grid with no gaps makes the one child a subclass adds fill the whole panel.
		super(new GridLayout(1, 1, 0, 0));
		isEditable_ = isEditable;
		}


	//================================================================
	// Public accessors
	//================================================================
	public boolean isEditable()
		{
		return isEditable_;
		}


	//================================================================
	// Value persistance
	//================================================================
	public abstract Object getValue()
		throws Exception;
	}
