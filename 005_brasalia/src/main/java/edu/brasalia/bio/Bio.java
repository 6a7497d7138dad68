package edu.brasalia.bio;

import edu.brasalia.bio.gui.BioDocumentFactory;
import edu.brasalia.bio.gui.BrowserJPanel;
import edu.brasalia.mde.collaboration.IDTable;
import edu.brasalia.whiteboard.WhiteBoardController;

import javax.swing.JFrame;

public class Bio extends WhiteBoardController {
	/**
	 * The graphical interface for the Bio-Lab simulation.
	 */
	private BioView m_bView;

	/**
	 * @return Returns the BioView interface for the Bio-Lab simulation. 
	 */
	public BioView getBioView() {
		return m_bView;
	}

	/**
	 * applicationName()
	 * @return String representing the Name of the Simulation. 
	 */
	protected static String applicationName() {
		return "Bio";
	}
	
	/**
	 * @param args Command line arguments.
	 */
	public static void main(String[] args) {
		// Builds a 1000x800 window that holds a single Bio; FrameCloseListener is given the frame.
		JFrame frame = new JFrame(applicationName());
        frame.setSize(1000, 800);
        frame.addWindowListener(new FrameCloseListener(frame));
        frame.getContentPane().add(new Bio());
        frame.setVisible(true);
	}
	
	/**
	 * @return The Browser that is attached to this Simulation.
	 */
	public BrowserJPanel getBrowser(){
		// The cast holds only while the inherited view is a BioView, as the constructor passes
		// m_bView to setView.
		return ((BioView)mdeView_).getBrowser(); 
	}
	
	/**
	 * Constructor for the Bio-Lab simulation
	 */
	public Bio() {
		super();
		m_bView = new BioView();
		BioModel model = new BioModel();
		model.setBean(this);
		model.setView(m_bView);
		model.setDocumentFactory(new BioDocumentFactory(this));
		m_bView.setModel(model);
		// buildView creates the root pane, so it must run before getRootPane is added below.
		m_bView.buildView();
		add(m_bView.getRootPane());
		setModel(model);
		setView(m_bView);
		String id = IDTable.getNewID("document");
		// Runs last, once both model and view are registered, so the first document has both in
		// place.
		mdeModel_.createDocument(id, true);
	}
}
