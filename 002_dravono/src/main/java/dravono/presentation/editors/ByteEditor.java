package dravono.presentation.editors;

// ByteEditor.java - component used to edit byte type VaVs

public final class ByteEditor extends TextEditor
	{
	public ByteEditor(Byte value, boolean isEditable)
		{
		super(value.toString(), isEditable);
		}


	/**
	 * Throws NumberFormatException for non-numeric text or values outside -128..127.
	 */
	public Object getValue()
		throws Exception
		{
		return new Byte((String) super.getValue());
		}
	}
