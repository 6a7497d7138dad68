/*
 * Starts a Swing whiteboard. main opens a 600 by 400 frame that holds a WhiteBoard. The WhiteBoard
 * constructor wires a model and a view to each other and to this controller, then registers both
 * with the superclass.
 */
package edu.brasalia.whiteboard;

import edu.brasalia.whiteboard.collaboration.ViewEvent;
import edu.brasalia.whiteboard.gui.WBDocumentFactory;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class WhiteBoard extends WhiteBoardController {

    public void setZoom(ViewEvent e) {
	// Converts the event's percent zoom to a scale factor before passing it to the view; for
	// example, 150 becomes 1.5.
	float zoom = (float)(e.getZoom() / 100.0);
	((WhiteBoardView)mdeView_).setZoomValue(zoom);
	super.setZoom(e);
    }

    //simple boot code
    protected static String applicationName() {
	return "Whiteboard";
    }
    public static void main(String[] args) {
        final JFrame f = new JFrame(applicationName());
        f.setSize(600, 400);
        f.addWindowListener(new WindowAdapter() {
            {
                init();
            }

            public void windowClosing(WindowEvent e) {
                // Closing the window ends the whole process, not just this frame.
                System.exit(0);
            }
            public void init() {
            }
        });
        f.getContentPane().add(new WhiteBoard());
        f.setVisible(true);
    }

    public WhiteBoard() {
	//build model and view
	WhiteBoardModel model = new WhiteBoardModel();
	WhiteBoardView view = new WhiteBoardView();
	model.setBean(this);
	model.setView(view);
	model.setDocumentFactory(new WBDocumentFactory(this));
	view.setModel(model);
	view.buildView();
	add(view.getRootPane());

	//set the model and view
	setModel(model);
	setView(view);
    }
}
