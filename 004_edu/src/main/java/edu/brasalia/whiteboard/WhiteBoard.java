package edu.brasalia.whiteboard;

import edu.brasalia.whiteboard.collaboration.ViewEvent;
import edu.brasalia.whiteboard.gui.WBDocumentFactory;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * This is a class to define a simple application.
 */ public class WhiteBoard extends WhiteBoardController {

	/**
	 * The model is wired to bean, view and document factory before buildView, and the view is
	 * built before its root pane is added.
	 */
	public WhiteBoard() {
		WhiteBoardModel wbModel = new WhiteBoardModel();
		WhiteBoardView wbView = new WhiteBoardView();
		wbModel.setBean(this);
		wbModel.setView(wbView);
		wbModel.setDocumentFactory(new WBDocumentFactory(this));
		wbView.setModel(wbModel);
		wbView.buildView();

		add(wbView.getRootPane());

		setModel(wbModel);
		setView(wbView);

	}
	/**
	 * Passes the zoom value on to the view before the usual handling
	 */
	public void setZoom(ViewEvent e) {
		// Zoom arrives as a percentage: 150 becomes 1.5. Dividing by 100.0 keeps the fraction.
		float zoom = (float) (e.getZoom() / 100.0);
		((WhiteBoardView) mdeView_).setZoomValue(zoom);
		super.setZoom(e);
	}
	protected static String applicationName() {
		return "Whiteboard"; //return the name of your application here           
	};

	public static void main(String[] args) {
		JFrame wbTest = new JFrame(applicationName());

		wbTest.setSize(600, 400);
		wbTest.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing the frame ends the whole JVM.
				System.exit(0);
			}
		});
		wbTest.getContentPane().add(new WhiteBoard());
		wbTest.setVisible(true);
	}
}
