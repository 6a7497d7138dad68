package dravono.presentation.editors;

// DoubleEditor.java - component used to edit double type VaVs

public class DoubleEditor extends TextEditor
	{
	public DoubleEditor(Double value, boolean isEditable)
		{
		super(value.toString(), isEditable);
		}


	/**
	 * Throws NumberFormatException if the text is not a valid double.
	 */
	public Object getValue()
		throws Exception 
		{
		return new Double((String) super.getValue());
		}
	}
