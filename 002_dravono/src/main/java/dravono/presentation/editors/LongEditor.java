package dravono.presentation.editors;

// LongEditor.java - component used to edit long type VaVs

public class LongEditor extends TextEditor
	{
	public LongEditor(Long value, boolean isEditable)
		{
		super(value.toString(), isEditable);
		}


	/**
	 * Throws NumberFormatException for non-numeric text or values outside the long range.
	 */
	public Object getValue()
		throws Exception 
		{
		return new Long((String) super.getValue());
		}
	}
