/*
 * Shows a colour as a small swatch. When the editor is editable, clicking the swatch opens a modal
 * colour chooser: OK copies the chosen colour onto the swatch, and Cancel leaves the swatch as it
 * was. The swatch background is the stored value, so getValue just reads it back. dialog_ is
 * non-null only while a dialog is open, and both handlers close the dialog and reset dialog_.
 */
package dravono.presentation.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;

// ColorEditor.java - component used to edit Color type VaVs

public class ColorEditor extends AbstractEditor
	{
	private Component owner_;
	private JPanel panel_;
	/**
	 * This field is static, but each constructor replaces it with a new chooser, so all instances
	 * share the one made last.
	 */
	private static JColorChooser colorChooser_;
	private JDialog dialog_;		// null if one not up


	private static class MouseHandler extends MouseAdapter
		{
		private final ColorEditor editor;

		private MouseHandler(ColorEditor editor)
			{
			super();
			this.editor = editor;
			}

		public synchronized void mouseClicked(MouseEvent e)
			{
			// Clicks are ignored while a dialog is already open.
			if (editor.dialog_ == null)
				{
				// The chooser is seeded with the swatch's current colour so the dialog opens on
				// it.
				ColorEditor.colorChooser_.setColor(editor.panel_.getBackground());
				editor.dialog_ = JColorChooser.createDialog(editor.owner_, "Choose Color", true,
															ColorEditor.colorChooser_,
															editor.new OKHandler(),
															editor.new CancelHandler());
				// Because the dialog is modal, show blocks until OK or Cancel disposes it.
				editor.dialog_.show();
				}
			}
		}


	private class OKHandler implements ActionListener
		{
		OKHandler() { super(); }
		public void actionPerformed(ActionEvent e)
			{
			ColorEditor.this.panel_.setBackground(ColorEditor.colorChooser_.getColor());
			ColorEditor.this.dialog_.dispose();
			ColorEditor.this.dialog_ = null;
			}
		}


	private class CancelHandler implements ActionListener
		{
		CancelHandler() { super(); }
		public void actionPerformed(ActionEvent e)
			{
			ColorEditor.this.dialog_.dispose();
			ColorEditor.this.dialog_ = null;
			}
		}


	public ColorEditor(Component owner, Color value, boolean isEditable)
		{
		super(isEditable);
		dialog_ = null;
		owner_ = owner;
		colorChooser_ = new JColorChooser();
		// A fixed 20x20 preferred size gives the swatch a visible area even though the panel has
		// no content.
		panel_ = new JPanel() { 
				public Dimension getPreferredSize() { return new Dimension(20, 20); }
				};
		panel_.setBackground(value);
		add(panel_);
		if (isEditable)
			panel_.addMouseListener(new MouseHandler(this));
		}


	public Object getValue() 
		throws Exception
		{
		return panel_.getBackground();
		}
	}
