/*
 * Builds and starts the centrifugation lab window. The constructor wires a BioModel and a BioView
 * to each other and to this controller, lets the view build its panes, creates a fresh document
 * and stores the frame. It then builds the lab from the model and keeps that lab's state machine.
 * Listeners and labs reach the state machine, frame, view and browser through the getters.
 */
package edu.brasalia.bio;

import edu.brasalia.bio.centrifuge.CentrifugeLab;
import edu.brasalia.bio.gui.BioDocumentFactory;
import edu.brasalia.bio.gui.BrowserJPanel;
import edu.brasalia.mde.collaboration.IDTable;
import edu.brasalia.whiteboard.WhiteBoardController;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * <p>Title: Lab Component</p>
 * <p>Description: This represents a Controller for general Labs, should
 * do general Lab tasks </p>
 */

public class Bio extends WhiteBoardController {
    /**
     * view interface for this controller
     */
    private BioView m_bView;
    private StateMachine m_stateMachine;

    public Bio(JFrame frame) {
	super();
	m_bView = new BioView();
	BioModel biomodel = new BioModel();
	biomodel.setBean(this);
	biomodel.setView(m_bView);
	biomodel.setDocumentFactory(new BioDocumentFactory(this));
	m_bView.setModel(biomodel);
	m_bView.buildView();
	this.add(m_bView.getRootPane());
	this.setModel(biomodel);
	this.setView(m_bView);
	String documentID = IDTable.getNewID("document");
	mdeModel_.createDocument(documentID, true);
	mdeModel_.setFrame(frame);
	//this may be a better place for the statemachine
	CentrifugeLab centrifugeLab = new CentrifugeLab(mdeModel_);
	// The lab is built last, once the view has laid out its panes, a document exists and the frame
	// is stored, so all of them are already in the model it receives.
	m_stateMachine = centrifugeLab.getStateMachine();
    }

  public BioView getBioView()
  {
    return m_bView;
  }

  public StateMachine getStateMachine()
  {
    return m_stateMachine;
  }

  public JFrame getFrame()
  {
    return mdeModel_.getFrame();
  }

  protected static String applicationName() {
    return "Differential Centrifugation Lab";
  }

  public static void main(String[] args) {
    JFrame frame = new JFrame(applicationName());

    frame.setSize(950, 630);
    frame.addWindowListener(
      new WindowAdapter() {
	// Closing the main window disposes it and ends the whole JVM.
	public void windowClosing(WindowEvent e) {
	  frame.dispose();
	  System.exit(0);
	}
      }
      );
    frame.getContentPane().add(new Bio(frame));
    frame.setVisible(true);
  }

  public BrowserJPanel getBrowser()
  {
    // Relies on the view set in the constructor being a BioView; any other view type fails this
    // cast.
    return ( (BioView)mdeView_).getBrowser();
  }
}
