/*
 * Shows a modal dialog that lists each property of a glyph as a row: a name label, a value editor
 * chosen by the value's runtime type, and a read-only description. Keys, current values, editable
 * flags and editors are kept in parallel arrays indexed by row. OK and Apply first read every
 * editor back into the value array through updateValues. Only if all values parse do they send a
 * SetPropertiesCommand with all key/value pairs through the tool and repaint the owner frame. OK
 * and Cancel then hide and dispose the dialog.
 */
package dravono.presentation;

import dravono.presentation.editors.AbstractEditor;
import dravono.presentation.editors.BooleanEditor;
import dravono.presentation.editors.ByteEditor;
import dravono.presentation.editors.CharacterEditor;
import dravono.presentation.editors.ColorEditor;
import dravono.presentation.editors.DoubleEditor;
import dravono.presentation.editors.FloatEditor;
import dravono.presentation.editors.IntegerEditor;
import dravono.presentation.editors.LongEditor;
import dravono.presentation.editors.StringEditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import manifold.domain.Glyph;
import manifold.domain.GlyphProperty;
import manifold.domain.commands.SetPropertiesCommand;
import manifold.presentation.Tool;

/**
 * Modal dialog for editing the properties of a glyph.
 */
public class GlyphPropertyEditor
    extends JDialog
{
    //////////////////////////////////////////////////////////////
    
    /** 
     * Constructor. 
     * 
     */
    public GlyphPropertyEditor(Component parent, 
                               Glyph glyph, 
                               Tool tool)
    {
        // The owning frame is found from the parent component, and the final true makes the dialog
        // modal.
        super(ResourceLoader.getParentFrame(parent),
              "Edit Figure Properties", 
              true);

        setLocationRelativeTo(getOwner());
        Container c = getContentPane();
        
        glyph_ = glyph;
        currentTool_ = tool;

        // The arrays are sized once from the property table. Rows follow the table's key
        // enumeration order, which Hashtable leaves undefined.
        Hashtable t = glyph_.getGlyphProperties();
        
        key_  = new String[t.size()];
        value_ = new Object[key_.length];
        isEditable_ = new boolean[key_.length];
        editor_ = new AbstractEditor[key_.length];

        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2,2,2,2);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        c.setLayout(layout);

        Enumeration e = t.keys();
        // With an empty table no rows are added and only the button panel appears.
        for (int i = 0; i < key_.length && e.hasMoreElements(); i++) {
            
            key_[i] = (String)e.nextElement();
            GlyphProperty p = (GlyphProperty)t.get(key_[i]);
            isEditable_[i] = p.isEditable();
            value_[i] = p.getValue(); 

            JComponent item = new JLabel(key_[i]);
            item.setBackground(Color.lightGray);
            // The label and editor cells take one column each, and the description cell ends the
            // row with REMAINDER. Because gbc is reused, the width is set back to 1 at the start
            // of every row.
            gbc.gridwidth = 1;
            layout.setConstraints(item, gbc);
            c.add(item);
            
            // For an unsupported type a label showing the value stands in, but editor_[i] stays
            // null, and updateValues then leaves the original value in place.
            item = editor_[i] = getEditor(this, value_[i], isEditable_[i]);
            if (item == null) item = new JLabel(String.valueOf(value_[i]));
            item.setBackground(Color.lightGray);
            layout.setConstraints(item, gbc);
            c.add(item);
            
            // The description sits in a 30-column field that cannot be edited.
            item = new JTextField( p.getDescription(), 30 );
            ((JTextField)item).setEditable(false);
            item.setBackground(Color.lightGray);

            gbc.gridwidth = GridBagConstraints.REMAINDER;
            layout.setConstraints(item, gbc);
            c.add(item);
        }

        //add OK/APPLY/Cancel buttons
        JPanel p = new JPanel();
        AbstractButton button = new JButton("    OK    ");
        button.addActionListener ( new OKListener() );
        p.add(button);

        button = new JButton(" Apply ");
        button.addActionListener ( new ApplyListener() );
        p.add(button);

        button = new JButton(" Cancel ");
        button.addActionListener ( new CancelListener() );
        p.add(button);
        layout.setConstraints(p, gbc);
        c.add(p);

        pack();
        setResizable(false);

        // Closing the window acts like Cancel: nothing is applied.
        addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    setVisible(false);
                    dispose();
                }
            });
    }
    

    //////////////////////////////////////////////////////////////

    /**
     * Returns an instance of the appropriate editor based on
     * the class of the input value.
     *
     * @return an instance of the appropriate editor based on
     * the class of the input value, or null if none is available.
     * 
     */
    static private AbstractEditor 
    getEditor(Component parent, Object value, boolean isEditable)
    {
        // The checks run in a fixed order against the boxed type, and only ColorEditor receives
        // the parent component. Any other value, null included, gets no editor; an exception is
        // built and its stack trace printed, but nothing is thrown.
        AbstractEditor editor = null;
        
        if (value instanceof String) {
            editor = new StringEditor((String)value, isEditable);
        } else if (value instanceof Float) {
            editor = new FloatEditor((Float)value, isEditable);
        } else if (value instanceof Double) {
            editor = new DoubleEditor((Double)value, isEditable);
        } else if (value instanceof Integer) {
            editor = new IntegerEditor((Integer)value, isEditable);
        } else if (value instanceof Long) {
            editor = new LongEditor((Long)value, isEditable);
        } else if (value instanceof Character) {
            editor = new CharacterEditor((Character)value, isEditable);
        } else if (value instanceof Byte) {
            editor = new ByteEditor((Byte)value, isEditable);
        } else if (value instanceof Boolean) {
            editor = new BooleanEditor((Boolean)value, isEditable);
        } else if (value instanceof Color) {
            editor = new ColorEditor(parent, (Color)value, isEditable);
        } else {
            new Exception("No editor available for value: "
                          + value + " instanceof " +
                          (value == null ? "null" : value.getClass().getName()) )
                .printStackTrace();
        }
        
        return editor;
    }
    
    //////////////////////////////////////////////////////////////

    private void updateGlyph() {
        
        // Every key is sent, not only the edited ones, so the command carries the full set of
        // values, including those that cannot be edited or have no editor.
        Hashtable t = new Hashtable();
        
        for (int i = 0; i < key_.length; i++) {
            t.put(key_[i],value_[i]);
        }
            
        currentTool_.fireCommand(
            new SetPropertiesCommand(glyph_.getId(), t) );

        // After the command, the owner frame is repainted at once through a Graphics obtained from
        // it, which is disposed afterwards.
        JFrame parentFrame = 
            ResourceLoader.getParentFrame(getOwner());
        Graphics g = parentFrame.getGraphics();
        parentFrame.update(g);
        g.dispose();
    }

    /** 
     * 
     * @return true if the update occurs successfully or false if
     *         there is an illegal property value. 
     *
     */
    private boolean updateValues() {
        
        // Editors are read from the last row to the first, and the first failure met is kept. With
        // rows 1 and 3 invalid, for example, the message names row 3. Valid rows are still copied
        // into value_ even when another row fails.
        int badIndex = -1;

        for (int i = key_.length-1; i >= 0; i--) {
            try {
                if (editor_[i] != null) value_[i] = editor_[i].getValue();
            } 
            catch (Exception exc) {
                if (badIndex < 0) badIndex = i;
            }
        }
            
        if (badIndex >= 0) {
            System.err.println("Invalid value for value " 
                               + key_[badIndex]);
        }

        return badIndex < 0;
    }
    
    //////////////////////////////////////////////////////////////
    /**
     * 
     * This event handler listens for OK button clicks
     *
     */

    private class OKListener 
        implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // The dialog stays open while any value fails to parse, so the input can be corrected.
            if ( updateValues() ) {
                updateGlyph();
                setVisible(false);
                dispose();
            }
        }
    }

    //////////////////////////////////////////////////////////////
    /**
     * 
     * This event handler listens for APPLY button clicks
     *
     */

    private class ApplyListener 
        implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            if ( updateValues() ) {
                updateGlyph();
            }
        }
    }

    //////////////////////////////////////////////////////////////
    /**
     * 
     * This event handler listens for CANCEL button clicks
     *
     */
    private class CancelListener 
        implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            setVisible(false);
            dispose();
        }
    }

    //////////////////////////////////////////////////////////////
    private Glyph glyph_;
    /**
     * Used only to fire the SetPropertiesCommand.
     */
    private Tool currentTool_;
    /** array of property keys */
    private String[] key_;
    /** array of property values */
    private Object[] value_;
    /** array of boolean values indicating if a give property is editable */
    private boolean[] isEditable_;
    /**
     * One editor per row; null where no editor exists for the value's type.
     */
    private AbstractEditor[] editor_;
    
}
