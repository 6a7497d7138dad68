/*
 * Tool bar whose buttons are plain JButtons, each wired to a handler object built by reflection
 * when ToolBar's createButton asks for a tool.
 */
package dravono.presentation.gui;

import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import manifold.presentation.Editor;

/**
 * The ToolBar subclass that creates simple ToolBars that have actions attached to them
 */

public class ActionToolBar extends ToolBar {

    // Constructs and initializes this Tool Bar
    public ActionToolBar(Editor e, String file, String id, boolean horiz) {
        super(e, file, id, horiz);
    }

    public ActionToolBar(Editor e, boolean horiz) {
        super(e, horiz);
    }

    protected AbstractButton generateAppropriateTool(String name, ImageIcon icon) {
        AbstractButton b = null;
        try {
            b = new JButton(icon);
            b.setActionCommand(name);
            // A tool named "copy" looks up the resource "CopyHandler", whose value must name a
            // class with a constructor taking an Editor.
            String classNameString = name.substring(0, 1).toUpperCase() + name.substring(1) + "Handler";
            Object handler = Class.forName(rl_.getResourceString(classNameString)).getConstructor(Editor.class).newInstance(editor_);
            tools_.put(b, handler);
            // The handler must implement ActionListener; tools_ keeps it keyed by its button.
            b.addActionListener((ActionListener) handler);
        } catch (Exception e) {
            // If lookup or construction fails, the button is still returned, with its action
            // command set but no listener and no tools_ entry.
            e.printStackTrace();
        }
        return b;
    }
}
