package dravono.presentation.editors;

// IntegerEditor.java - component used to edit integer type VaVs

public class IntegerEditor extends TextEditor
	{
	public IntegerEditor(Integer value, boolean isEditable)
		{
		super(value.toString(), isEditable);
		}


	/**
	 * Throws NumberFormatException for non-numeric text or values outside the int range.
	 */
	public Object getValue()
		throws Exception
		{
		return new Integer((String) super.getValue());
		}
	}
