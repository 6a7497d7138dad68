/*
 * Tool bar of toggle buttons, each wired to a GlyphTool built by reflection with the editor.
 * ToolBar's constructor calls generateAppropriateTool for every listed tool, which collects the
 * buttons in buttonList_. This constructor then puts them in one ButtonGroup so that at most one
 * tool is selected at a time.
 */
package dravono.presentation.gui;

import dravono.presentation.DravonoEditor;
import dravono.presentation.tools.GlyphTool;

import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

import manifold.presentation.Editor;

/**
 * The ToolBar subclass that handles tools that require a mouse in order to run.
 */

public class MouseToolBar extends ToolBar {

    protected Vector buttonList_;
    protected JToggleButton defaultTool_;
    protected Class defaultToolClass_;

    public MouseToolBar(DravonoEditor editor, String file, String id, boolean horiz) {
        super(editor, file, id, horiz);
        //Make sure the tools are grouped together
        ButtonGroup bg = new ButtonGroup();
        // buttonList_ was filled during the superclass constructor, so every created button is
        // already listed here.
        for (int i = 0; i < buttonList_.size(); i++) {
            bg.add((JToggleButton) buttonList_.get(i));
        }
    }

    protected AbstractButton generateAppropriateTool(String name, ImageIcon icon) {
        AbstractButton b = null;
        String classNameString = null;
        // This method first runs inside ToolBar's constructor, before this class's constructor
        // body, so the list and default tool class are created lazily on the first call.
        if (buttonList_ == null) {
            buttonList_ = new Vector();
            String className = rl_.getResourceString("DefaultTool");
            try {
                // defaultToolClass_ stays null if the DefaultTool resource names no loadable
                // class.
                defaultToolClass_ = Class.forName(className);
            } catch (ClassNotFoundException e) {
                System.err.println("Exception occurred while trying to find/set the default tool");
                e.printStackTrace();
            }

        }
        try {
            b = new JToggleButton(icon);

            String prefix = name.substring(0, 1).toUpperCase();
            // A tool named "select" looks up the resource "SelectTool".
            classNameString = prefix + name.substring(1) + "Tool";

            // The class needs a constructor taking an Editor; as a GlyphTool it is also the
            // button's ActionListener.
            GlyphTool glyphTool = (GlyphTool) Class.forName(rl_.getResourceString(classNameString)).getConstructor(Editor.class).newInstance(editor_);
            b.addActionListener(glyphTool);
            tools_.put(b, glyphTool);

            buttonList_.add(b);
        } catch (Exception e) {
            // The toggle button is still returned and shown, but it is not in buttonList_, so it
            // is not grouped.
            System.err.println("Exception occurred while loading tool:  " + classNameString);
            e.printStackTrace();
        }
        return b;
    }

    public Vector getButtonList() {
        return buttonList_;
    }

    public void reset() {
        // Does nothing until defaultTool_ is set; doClick then fires that tool's listener and
        // selects it within the group.
        if (defaultTool_ != null)
            //Sets us back to the default tool
            defaultTool_.doClick();
    }

}
