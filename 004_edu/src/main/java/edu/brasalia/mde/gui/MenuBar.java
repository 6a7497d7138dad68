/*
 * Builds a whole menu bar from a resource file. One key lists the menu names, each menu name plus
 * "Menu" lists that menu's items, and each item name plus "Handler" names a handler class.
 * Handlers are built by reflection with the shared model and attached as action listeners. Those
 * that are also ActiveDocumentListeners are registered with the model so they follow the active
 * document.
 */
package edu.brasalia.mde.gui;

import edu.brasalia.mde.ActiveDocumentListener;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.util.ResourceLoader;

import java.awt.event.ActionListener;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class MenuBar extends JMenuBar {

  /* ************************************************************************* *
   * **************************** Instance Variables ************************* *
   * ************************************************************************* */

  protected MDEModel mdeModel_;
  protected ResourceLoader rl_;

  private static final String handlerSuffix = "Handler";
  private static final String menuSuffix = "Menu";

  /* ************************************************************************* *
   * ***************************** Constructors ****************************** *
   * ************************************************************************* */

  public MenuBar (final MDEModel mdeModel, final String resourceFile, final String menuListKey) {
    mdeModel_ = mdeModel;
    rl_ = new ResourceLoader(resourceFile);
    // The resource value under menuListKey is split into menu keys; each key becomes a menu in the
    // order listed.
    final String[] menuKeys = rl_.tokenize(rl_.getResourceString(menuListKey));

    /* Iterate over the menus for this menubar. */
    for (int i = 0; i < Array.getLength(menuKeys); ++i) {
      // The key itself is the menu's title, so a key "File" shows "File" and reads its items from
      // "FileMenu".
      final JMenu newMenu = new JMenu(menuKeys[i]);
      createMenu(newMenu, menuKeys[i]);
      add(newMenu);
    }
  }

  /* ************************************************************************* *
   * *********************************** Methods ***************************** *
   * ************************************************************************* */

  public void createMenu (final JMenu menu, final String menuKey) {

    // The item list is looked up under the menu key plus "Menu", for example "FileMenu" for the
    // menu "File".
    final String[] menuItemKeys = rl_.tokenize(rl_.getResourceString(new StringBuffer(menuKey).append(
      menuSuffix).toString()));

    /* Iterate over the menuItems for this menu. */
    for (int i = 0; i < menuItemKeys.length; ++i) {
      /* Check to see if this item is a separator. */
      if (menuItemKeys[i].equals("-")) {
        menu.addSeparator();
      } else {
        /* Create the menu item and add it to the menu. */
        final JMenuItem newMenuItem = new JMenuItem(menuItemKeys[i]);
        // The item is added before its handler is looked up, so it stays in the menu even if the
        // lookup below fails.
        menu.add(newMenuItem);

        /* Get the appropriate action handler for the menu item. */
        try {
          /* Generate the action handler for this menu item. */
          final String ucMenuItemKey = menuItemKeys[i].substring(0, 1).toUpperCase();
          // Unlike the toolbars, the item key is used exactly as written, so an item "save" reads
          // the key "saveHandler".
          final String className = new StringBuffer(menuItemKeys[i]).append(handlerSuffix).toString();
          final Class cls = Class.forName(rl_.getResourceString(className));
          // The handler class needs a public constructor taking one MDEModel, and it must
          // implement ActionListener.
          final Constructor constructor = cls.getConstructor(new Class [] {
            MDEModel.class
          });
          final Object handlerObj = constructor.newInstance(new Object [] {
            mdeModel_
          });
          newMenuItem.addActionListener((ActionListener)handlerObj);

          if (handlerObj instanceof ActiveDocumentListener) {
            mdeModel_.addActiveDocumentListener((ActiveDocumentListener)handlerObj);
          }
        } catch (final Exception exception) {
          // Any failure is printed, and the item stays in the menu with no action attached.
          exception.printStackTrace();
        }
      }
    }
  }
}
