/*
 * Shows a value as a 10-column text field, read-only when not editable, and returns the raw text;
 * typed subclasses parse that text.
 */
package dravono.presentation.editors;

import javax.swing.JTextField;

// TextEditor.java - component used to edit text types VaVs

public abstract class TextEditor extends AbstractEditor
	{
	private JTextField textField_;


	public TextEditor(String value, boolean isEditable)
		{
		super(isEditable);
		textField_ = new JTextField(value, 10);
		textField_.setEditable(isEditable);
		add(textField_);
		}


	public Object getValue() 
		throws Exception
		{
		return textField_.getText();
		}
	}
