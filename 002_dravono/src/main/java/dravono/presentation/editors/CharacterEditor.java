package dravono.presentation.editors;

// CharacterEditor.java - component used to edit character type VaVs

public final class CharacterEditor extends TextEditor
	{
	public CharacterEditor(Character value, boolean isEditable)
		{
		super(value.toString(), isEditable);
		}


	/**
	 * Only the first character is kept; extra characters are ignored.
	 */
	public Object getValue()
		throws Exception
		{
		String value = (String) super.getValue();
		// An empty field throws StringIndexOutOfBoundsException here.
		return new Character(value.charAt(0));
		}
	}
