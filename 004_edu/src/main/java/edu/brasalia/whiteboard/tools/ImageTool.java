/*
 * Places images on the active document. actionPerformed asks for an image file and loads it as an
 * icon. It centres the icon in the visible view, converts that point to document coordinates, then
 * adds and selects the image and resets the toolbar. A press on a canvas clears the selection and
 * asks for a file. It then places an icon from the "gifs/new.gif" resource, found through the
 * URLRoot class, at the press point. Images enter the document already NORMAL, so no NEW to NORMAL
 * change follows. loadImage is a separate blocking loader built on one shared MediaTracker.
 */
package edu.brasalia.whiteboard.tools;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.gui.MouseToolBar;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.WBImage;
import edu.brasalia.whiteboard.gui.DocumentCanvas;
import edu.brasalia.whiteboard.gui.DocumentView;
import edu.brasalia.whiteboard.gui.ImageFileChooser;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.net.URL;

import javax.swing.ImageIcon;

public class ImageTool extends FigureTool {
	transient WBImage newImage = null;
	transient Point2D.Float startPoint_;

	public ImageTool(MDEModel mdeModel, MouseToolBar mtb) {
		super(mdeModel, mtb);
		m_DefaultCursorOnCanvas = Cursor.CROSSHAIR_CURSOR;
	}

	public int getDefaultCursor() {
		return Cursor.CROSSHAIR_CURSOR;
	}

	public void actionPerformed(ActionEvent ae) {
		// With no active document there is nothing to place into, and the toolbar is not reset.
		activeDoc_ = mdeModel_.getActiveDocument();
		if (activeDoc_ == null)
			return;
		DocumentView docView = (DocumentView) activeDoc_.getView();
		DocumentCanvas dc = docView.getDocumentCanvas();
		try {
			URL imageURL = ImageFileChooser.ChooseImageFile(null);
			AffineTransform at = dc.getTransform();
			if (imageURL != null) {
				Dimension viewSize = docView.getSize();
				ImageIcon tmpImage = new ImageIcon(imageURL);
				// Center the image in the visible part of the view
				float tmpX =
					(float) (docView.getScrollX()
						+ (viewSize.width
							- tmpImage.getIconWidth()) / 2.0);
				float tmpY =
					(float) (docView.getScrollY()
						+ (viewSize.height
							- tmpImage.getIconHeight()) / 2.0);
				// With scroll 100, view width 800 and icon width 200, x = 100 + 300 = 400. This
				// point is in view coordinates and is inverse-transformed as in mousePressed.
				Point2D.Float point = new Point2D.Float();
				// inverseTransform throws when the transform has no inverse. The catch below then
				// prints the trace and skips the toolbar reset.
				at.inverseTransform(new Point2D.Float(tmpX, tmpY), point);
				((Document) activeDoc_).unselectAllFigures();
				newImage = new WBImage(tmpImage, point);
				newImage.setDisplayTransform(at);
				// The image is set NORMAL before it is added, so unlike the drawing tools no later
				// state change is needed.
				newImage.setState(Figure.NORMAL);
				activeDoc_.getBean().getView().setPropertyEditor(newImage);
				((Document) activeDoc_).addFigure(newImage, true);
				((Document) activeDoc_).selectFigure(newImage);
			}
			// Runs whether or not a file was chosen, but not after an exception in this block.
			this.mtb_.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Images are placed in one step, so there is no figure in progress to finish.
	 */
	public void endSelected() {
	}

	public void mousePressed(MouseEvent me) {
		super.mousePressed(me);
		activeDoc_ = mdeModel_.getActiveDocument();
		Object src = me.getSource();
		if (src instanceof DocumentCanvas) {
			DocumentCanvas dc = (DocumentCanvas) src;
			Document activeDoc = dc.getDocument();

			Point2D.Float point = new Point2D.Float();
			AffineTransform at = dc.getTransform();
			try {
				at.inverseTransform(me.getPoint(), point);
			} catch (Exception e) {
				System.out.println("Could not edit due to invalid transform...");
				return;
			}
			activeDoc.unselectAllFigures();
			// Choosing nothing returns after the selection was already cleared, without resetting
			// the toolbar.
			if (ImageFileChooser.ChooseImageFile(null) == null)
				return;

			try {
				// URLRoot lives in the default package, so it is looked up by name
				URL iconURL =
					(urlRootClass == null
						? (urlRootClass = loadClass("URLRoot"))
						: urlRootClass).getResource("gifs/new.gif");
				ImageIcon icon = new ImageIcon(iconURL);
				newImage = new WBImage(icon, point);
				newImage.setDisplayTransform(at);
				newImage.setState(Figure.NORMAL);
				activeDoc.getBean().getView().setPropertyEditor(newImage);
				activeDoc.addFigure(newImage, true);
				activeDoc.selectFigure(newImage);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs even when placing the icon threw, because that exception was caught above.
			this.mtb_.reset();
		}
	}

	/**
	 * Exists only because the MediaTracker constructor needs a Component. Both fields are static,
	 * so every ImageTool shares the tracker.
	 */
	protected static final Component component = new Component() {
	};
	protected static final MediaTracker tracker = new MediaTracker(component);

	/**
	 * Loads the image by file name, waits up to 5 seconds under ID 0, then unregisters it. Holding
	 * the tracker's lock keeps concurrent calls from sharing ID 0. On timeout or interrupt, the
	 * image is returned possibly not fully loaded.
	 */
	public Image loadImage(String abs) {
		Image imageElement =
			Toolkit.getDefaultToolkit().getImage(abs);
		synchronized (tracker) {
			tracker.addImage(imageElement, 0);
			try {
				// Wait up to 5 seconds for the image to load
				tracker.waitForID(0, 5000);
			} catch (InterruptedException e) {
				System.out.println("INTERRUPTED while loading Image");
			}
			tracker.removeImage(imageElement, 0);
		}
		return imageElement;
	}

	/**
	 * A missing class becomes NoClassDefFoundError, an Error, so the catch (Exception) in
	 * mousePressed does not stop it.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/**
	 * Filled on the first press that reaches the icon lookup, then reused by every later one.
	 */
	static Class urlRootClass;
}
