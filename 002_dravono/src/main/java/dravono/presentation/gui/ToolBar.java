/*
 * Abstract base that builds a JToolBar from a resource file. The id resource lists tool names,
 * with "-" marking separators. For each name, createButton loads the "<name>Image" icon, asks the
 * subclass for a button through generateAppropriateTool, records the button by name in toolTable_
 * and sets the "<name>Tooltip" text. Subclasses fill tools_ with entries mapping each button to
 * its tool or handler. The short constructor only sets up editor state and tables; the long one
 * chains to it and then builds the bar.
 */
package dravono.presentation.gui;

import dravono.presentation.ResourceLoader;

import java.awt.Image;
import java.awt.Insets;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JToolBar;

import manifold.presentation.DocumentView;
import manifold.presentation.Editor;

/**
 * An abstract, generic tool bar class to outline where subclasses
 * must go.
 */

public abstract class ToolBar extends JToolBar {

	protected Hashtable tools_;
	protected DocumentView documentView_;
	protected Editor editor_;
	protected ResourceLoader rl_;
	protected boolean horizontal_;
	protected static final String imageSuffix = "Image";
	protected static final String tipSuffix = "Tooltip";
	private String strName_;
	protected Hashtable    toolTable_;

	//Create a Tool Bar with the specified characteristics
	public ToolBar(Editor e, String file, String id,boolean isHorizontal) {
		// Chaining first creates the hashtables and editor_ that createToolBar and the subclasses
		// use.
		this(e,isHorizontal);
		rl_ = new ResourceLoader(file);
		setMargin(new Insets(0, 0, 0, 0));
		setBorderPainted(true);
		setFloatable(false);
		createToolBar(id);
	}

	public ToolBar(Editor e,boolean isHorizontal) {
		editor_ = e;
		// The active document view is captured once, at construction.
		documentView_ = editor_.getActiveDocumentView();
		horizontal_ = isHorizontal;
		strName_ = new String();
		toolTable_ = new Hashtable();
		tools_ = new Hashtable();
	}

	//Clicks the named tool's button if it exists
	public void clickTool(String toolName) {
		if (toolName != null) {
			AbstractButton bd = (AbstractButton) toolTable_.get(toolName);
			if (bd != null) {
				bd.doClick();
			}
		}
	}
	protected AbstractButton createButton(String toolName) {
		AbstractButton b = null;
		try {

			String urlString = rl_.getResourceString(toolName + imageSuffix);
			// The image path is resolved as a class-loader resource, relative to the classpath
			// root.
			URL url = this.getClass().getClassLoader().getResource(urlString);
			// The icon is fetched before the subclass builds the button, so the subclass only
			// wires up behaviour.
			b = generateAppropriateTool(toolName, getIcon(url));
			toolTable_.put(toolName, b);
			// Keeps a mouse click on the button from taking keyboard focus.
			b.setRequestFocusEnabled(false);
			b.setMargin(new Insets(0, 0, 0, 0));
			String tip = rl_.getResourceString(toolName + tipSuffix);
			if (tip != null)
				b.setToolTipText(tip);
			else
				b.setToolTipText(toolName);
		} catch (Exception e) {
			// Any exception is printed, and the button returned may then be null, which
			// createToolBar skips, or only partly set up.
			e.printStackTrace();
		}
		return b;
	}

	private void createToolBar(String id) {

		String[] toolNames = rl_.tokenize(rl_.getResourceString(id));

		// Orientation is set before any buttons are added.
		if (!horizontal_)
			setOrientation(JToolBar.VERTICAL);

		for (int i = 0; i < toolNames.length; i++) {
			if (toolNames[i].equals("-")) {
				addSeparator();
			} else {
				AbstractButton button = createButton(toolNames[i]);
				if (button != null) {
					add(button);
				}
			}
		}
	}

	protected abstract AbstractButton generateAppropriateTool(
		String name,
		ImageIcon icon);

	//Retrieves an icon scaled to 16x16
	protected ImageIcon getIcon(URL url) {
		ImageIcon iim = new ImageIcon(url);
		Image im = iim.getImage();
		int h = im.getHeight(this);
		int w = im.getWidth(this);
		// Both branches scale to 16x16 whatever the aspect ratio, so a 32x16 image is squeezed
		// square.
		if (w > h) {
			im = im.getScaledInstance(16, 16, Image.SCALE_SMOOTH);
		} else {
			im = im.getScaledInstance(16, 16, Image.SCALE_SMOOTH);
		}
		return new ImageIcon(im);
	}

	public String getName() {
		// Overrides Component.getName; strName_ is the empty string set in the constructor and is
		// not changed here.
		return strName_;
	}

	// Returns the button associated with the name is passed in
	public AbstractButton getTool(String name) {
		return (AbstractButton) toolTable_.get(name);
	}

	//tools_ -- button->tool or handler (action listener)
	public Hashtable getToolBarClasses() {
		return tools_;
	}

	//toolTable_ -- toolName->button
	public Hashtable getToolTable() {
		return toolTable_;
	}

}
