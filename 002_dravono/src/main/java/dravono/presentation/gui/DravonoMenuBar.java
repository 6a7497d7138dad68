/*
 * Builds a menu bar from a resource file. The id resource lists the menu names, and each menu's
 * items come from the resource "<name>Menu", where "-" marks a separator. Each item's listener
 * class is named by the resource "<item>Handler" and is constructed by reflection with the editor.
 * Menus and items keep the order of their resource lists.
 */
package dravono.presentation.gui;

import dravono.presentation.DravonoEditor;
import dravono.presentation.ResourceLoader;

import java.awt.event.ActionListener;
import java.lang.reflect.Array;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import manifold.presentation.Editor;

/**
 * Use resourceLoader to extract the DravonoMenuBar
 */
public class DravonoMenuBar extends JMenuBar {

    protected ResourceLoader rl_;
    private static final String handlerSuffix = "Handler";
    private static final String menuSuffix = "Menu";
    protected DravonoEditor dravonoEditor_;

    public DravonoMenuBar(DravonoEditor editor, String rlFileName, String id) {
        dravonoEditor_ = editor;
        rl_ = new ResourceLoader(rlFileName);
        JMenu menu = null;

        String[] menuNames = rl_.tokenize(rl_.getResourceString(id));

        // Array.getLength gives the same count as menuNames.length.
        for (int i = 0; i < Array.getLength(menuNames); i++) {
            menu = new JMenu(menuNames[i]);
            createMenu(menu, menuNames[i]);
            add(menu);
        }
    }

    private void createMenu(JMenu menu, String menuName) {
        JMenuItem menuItem;

        // A menu named "File" reads its items from the resource "FileMenu".
        String[] items = rl_.tokenize(rl_.getResourceString(menuName+menuSuffix));

        for (int i = 0; i < items.length; i++) {
            if (items[i].equals("-"))
                menu.addSeparator();
            else {
                menuItem = new JMenuItem(items[i]);
                // The item is added before its listener is built, so a failed lookup still leaves
                // a visible item that does nothing.
                menu.add(menuItem);
                try {
                    //Construct the ActionListener whose class is named by
                    //the item's handler resource
                    String prefix = items[i].substring(0, 1).toUpperCase();
                    // The item text is used unchanged, so the item "Open" looks up "OpenHandler".
                    String classNameString = items[i] + handlerSuffix;
                    // The class must have a constructor taking an Editor and must implement
                    // ActionListener.
                    menuItem.addActionListener((ActionListener) Class.forName(rl_.getResourceString(classNameString)).getConstructor(Editor.class).newInstance(dravonoEditor_));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
