/*
 * Shows a Boolean as a checkbox that is disabled when the editor is not editable, and returns its
 * current tick state as a new Boolean.
 */
package dravono.presentation.editors;

import javax.swing.JCheckBox;

// BooleanEditor.java - component used to edit boolean type VaVs

public class BooleanEditor extends AbstractEditor
{
	private JCheckBox checkbox_;


	public BooleanEditor(Boolean value, boolean isEditable)
		{
		super(isEditable);
		checkbox_ = new JCheckBox();
		// The value must not be null, because booleanValue is called on it.
		checkbox_.setSelected(value.booleanValue());
		checkbox_.setEnabled(isEditable());
		add(checkbox_);
		}


	public Object getValue() 
		throws Exception
		{
		return new Boolean(checkbox_.isSelected());
		}
	}
