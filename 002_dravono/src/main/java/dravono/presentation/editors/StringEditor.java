package dravono.presentation.editors;

// StringEditor.java - component used to edit string type VaVs

public class StringEditor extends TextEditor
	{
	/**
	 * Inherits getValue, which returns the field text unchanged.
	 */
	public StringEditor(String value, boolean isEditable)
		{
		super(value, isEditable);
		}
	}
