package dravono.presentation.editors;

// FloatEditor.java - component used to edit float type VaVs

public class FloatEditor extends TextEditor
	{
	public FloatEditor(Float value, boolean isEditable)
		{
		super(value.toString(), isEditable);
		}


	/**
	 * Throws NumberFormatException if the text is not a valid float.
	 */
	public Object getValue()
		throws Exception
		{
		return new Float((String) super.getValue());
		}
	}
