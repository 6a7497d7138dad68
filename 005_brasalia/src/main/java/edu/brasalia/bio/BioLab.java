package edu.brasalia.bio;

import edu.brasalia.bio.gui.BrowserJPanel;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.whiteboard.Document;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * The BioLab class is used for creating the layout and tools of the approprate
 * simulation.
 */
public abstract class BioLab {

	/**
	 * a JDialog object which will be used to display warnings important to 
	 * the user.
	 */
	private JDialog m_dialog;

	/**
	 * a JSplitPane that displays 2 panels.
	 */
	protected JSplitPane m_sp;
	
	/**
	 * A Browser.
	 */
	private BrowserJPanel m_browser;
	
	/**
	 * JButton used to decrement concentrations.
	 */
	protected JButton down_;
	
	/**
	 * LabObjectController that used to control user interaction with labobjects.
	 */
	protected LabObjectController m_controller;
	
	/**
	 * A representation of the current Whiteboard document.
	 */
	protected Document m_document;
	
	/**
	 * JButton used to increment concentrations.
	 */
	protected JButton up_;
	/**
	 * Simulation StateMachine.
	 */
	public StateMachine m_stateMachine;
	
	/**
	 * @param file
	 */
	public void setHTML(String file) {
		// getResource resolves a name without a leading slash against this class's package and
		// yields null when nothing is found.
		m_browser.setPage(getClass().getResource(file));
	}

	/**
	 * @param message
	 */
	public void setWarningBox(String message) {
		// Index 0 is always the message label and index 1 the OK button; swapping only slot 0
		// keeps that order.
		m_dialog.getContentPane().remove(0);
		m_dialog.getContentPane().add(new JLabel(message), 0);
		m_dialog.setVisible(true);
	}

	/**
	 * @return the StateMachine associated with the current Lab Simulation.
	 */
	public StateMachine getStateMachine() {
		return m_stateMachine; 
	}
		
	/**
	 * Constructor for a BioLab
	 *
	 */
	public BioLab(MDEModel m) {

		// Reads the split pane, toolbar host and browser from m, so the model's view must already
		// be built with an active document.
		m_controller = new LabObjectController();
		
		// dialog box for warnings
		m_dialog = new JDialog();
		m_dialog.getContentPane().setLayout(new FlowLayout());
	
		JButton ok = new JButton("OK");
		ok.addActionListener (new CommandAdapter());
		
		m_dialog.getContentPane().add(new JLabel(""), 0);
		m_dialog.getContentPane().add(ok, 1);
		
		m_dialog.setSize(300, 100);

		// JSplitPane
		m_sp = m.getJSplitPane();
		// If m_sp is null, the dialog is centred on the screen instead.
		m_dialog.setLocationRelativeTo(m_sp);
		m_dialog.setVisible(false);

		// Associate a JToolBar with the Bio-Lab window
		JToolBar toolBar = new JToolBar();
		// Fails if m has no active document yet.
		m.getActiveDocument().getView().add(toolBar, "South");

		// Create the experiment-independent buttons
		Font buttonFont = new Font("somefont", 12, 14);

		ImageIcon newbuttonIcon = new ImageIcon("vcr-play.gif");

		JButton newbutton = new JButton("next", newbuttonIcon);
		newbutton.setToolTipText("next");
		newbutton.setFont(buttonFont);
		
		toolBar.add(newbutton);
		
		newbutton.addActionListener (new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				// m_stateMachine is not assigned in this constructor; it must be set before this
				// button is used.
				m_stateMachine.next();
		    }});

		ImageIcon newbuttonIcon2 = new ImageIcon("back.gif");
		JButton newbutton2 = new JButton("Back", newbuttonIcon2);
		newbutton2.setToolTipText("start over");
		newbutton2.setFont(buttonFont);
		toolBar.add(newbutton2);
		newbutton2.addActionListener (new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				// prev opens a fresh Bio window and disposes the one that holds this lab; in an
				// applet's page a fresh Bio takes this one's place (this machine, no longer showing,
				// leaves the publisher).
				JApplet page = (JApplet)SwingUtilities.getAncestorOfClass(JApplet.class, m_sp);
				if (page == null) {
					m_stateMachine.prev((JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, m_sp));
					return;
				}
				page.getContentPane().removeAll();
				page.getContentPane().add(new Bio());
				page.validate();
		    }});

		JButton newbutton3 = new JButton("EXIT");
		newbutton3.setToolTipText("exit");
		newbutton3.setFont(buttonFont);
		toolBar.add(newbutton3);
		newbutton3.addActionListener (new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				// exit ends the whole JVM with status 0, not just this lab.
				m_stateMachine.exit(new JFrame());
		    }});

		ImageIcon up = new ImageIcon("up.gif");
		// No listener is attached to up_ or down_ here.
		up_ = new JButton(up);
		up_.setToolTipText("increment");
		toolBar.add(up_);

		ImageIcon down = new ImageIcon("down.gif");
		down_ = new JButton(down);
		down_.setToolTipText("decrement");
		toolBar.add(down_);

		toolBar.setFloatable(false);
		toolBar.setVisible(true);

		// m must be a BioModel, or this cast throws.
		m_browser = ((BioModel)m).getBrowser();

		// Get the Document
		m_document = (Document)m.getActiveDocument();
		m_document.setCanvasBackground (Color.white);
	}

	/**
	 * ActionListener that hides the warning dialog.
	 */
	class CommandAdapter implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Only hides the dialog; setWarningBox reuses it for the next message.
			m_dialog.setVisible(false);
		}
	}
}
