/*
 * Drives a spectrophotometer lab on the active whiteboard document. The constructor builds a
 * hidden warning dialog, takes the browser panel and creates a StateMachine bound to this lab,
 * then calls next. The public step methods create domain objects, attach a view to each, and hand
 * them with the shared state machine to StateController or AddSampleController. The steps depend
 * on order: beginLab must run before displayTestTubes and setDarkControl, which use m_spectro, and
 * displayTestTubes before the add methods, which read m_testTubes.
 */
package edu.brasalia.bio.spectro.presentation;

import edu.brasalia.bio.BioModel;
import edu.brasalia.bio.gui.BrowserJPanel;
import edu.brasalia.bio.spectro.domain.AddSampleController;
import edu.brasalia.bio.spectro.domain.Dial;
import edu.brasalia.bio.spectro.domain.Rack;
import edu.brasalia.bio.spectro.domain.Solution;
import edu.brasalia.bio.spectro.domain.SpectroAnimator;
import edu.brasalia.bio.spectro.domain.SpectroPhotometer;
import edu.brasalia.bio.spectro.domain.StateController;
import edu.brasalia.bio.spectro.domain.StateMachine;
import edu.brasalia.bio.spectro.domain.TestTube;
import edu.brasalia.bio.spectro.domain.TransmitMeter;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.whiteboard.Document;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSplitPane;

/**
 *
 *	Utility class controlling adding LabObjects to document and interacting with algorithms in domain.
 *
 */

public class SpectroLab {
    private Document		m_document;
    private StateMachine 		m_stateMachine;
    private JDialog		m_dialog;
    private BrowserJPanel		m_browser;

    public void setHTML(String html) {
	// The path is resolved by getResource relative to this class's package.
	m_browser.setPage(getClass().getResource(html));
    }

    public void setWarningBox(String string) {
	// Index 0 holds the message label the constructor placed, so replacing it keeps the OK button
	// at index 1.
	m_dialog.getContentPane().remove(0);
	m_dialog.getContentPane().add(new JLabel(string), 0);
	m_dialog.setVisible(true);
    }

    private SpectroPhotometer	m_spectro;

    public void beginLab() {
	m_spectro = new SpectroPhotometer(new Rectangle2D.Float(20, 20, 600, 477));
	new SpectroPhotometerView(m_document, m_spectro);
	// The photometer, rack, tubes and meter all get 0 here; only the dial gets 2.
	m_spectro.setPermittedUserTransforms(0);
	m_spectro.show(true);	    
	(new SpectroAnimator(m_spectro)).start();
	new StateController(m_stateMachine, m_spectro);
    }

    private TransmitMeter	m_transMeter;
    private Dial		m_dial;
    /**
     * Eight slots, filled by displayTestTubes; every add method indexes all eight, so they must
     * run after it.
     */
    private TestTube[]	m_testTubes = new TestTube[8];
    private Rack		m_rack;

    public void displayTestTubes() {
	// The photometer is dropped at its own center, then disabled and hidden so the rack and tubes
	// replace it.
	m_spectro.drop(m_spectro.getCenter());
	m_spectro.setDisabled(true);
	m_spectro.show(false);
	m_rack = new Rack(new Rectangle2D.Float(200, 500, 56, 99));
	new RackView(m_document, m_rack);
	m_rack.setPermittedUserTransforms(0);
	m_rack.show(true);

	new StateController(m_stateMachine, m_rack);

	for (int i = 0; i < 8; i++) {
	    // Tubes sit 40 px apart with width 30, leaving 10 px gaps: tube 0 at x=20, tube 7 at
	    // x=300.
	    m_testTubes[i] = new TestTube(new Rectangle2D.Float((float)(20 + 40 * i), 50, 30, 100), Color.white, i);
	    new TestTubeView(m_document, m_testTubes[i]);
	    m_testTubes[i].setPermittedUserTransforms(0);
	    m_testTubes[i].setDisabled(true);
	    m_testTubes[i].show(true);
	}
    }

    public void addSamples() {
	Solution[] source = new Solution[8];
	// Tubes 2 to 7 get amount 10 with red rising by 3 per tube, from 220 at i=2 to 235 at i=7;
	// slots 0 and 1 are set below with translucent blues.
	for (int i = 2; i < m_testTubes.length; i++)
	    source[i] = new Solution(new Color(214 + 3 * i,212,33, 244), 10);
	source[0] = new Solution(new Color(0,220,255,25), 70);
	source[1] = new Solution(new Color(0,220,255,50), 10);
	new AddSampleController(m_stateMachine, m_testTubes, source);
    }

    public void addDNS() {
	// Every tube starts with an empty red solution and orange; then tube 0 gets amount 70 and slot
	// 7 takes whatever tube 0's solution() returns.
	Solution[] source = new Solution[8];
	Color[] color = new Color[8];
	for (int i = 0; i < m_testTubes.length; i++) {
	    source[i] = new Solution(Color.red, 0);
	    color[i] = Color.orange;
	}
	source[0].setAmount(70);
	source[0].setColor(new Color(220, 212, 33, 244));
	source[7] = m_testTubes[0].solution();
	new AddSampleController(m_stateMachine, m_testTubes, source, color);
    }

    public void addWater() {
	Solution[] source = new Solution[8];
	// Each tube gets its own Solution of the same dark red, amount 10.
	for (int i = 0; i < m_testTubes.length; i++)
	    source[i] = new Solution(new Color(153, 0, 0), 10);
	new AddSampleController(m_stateMachine, m_testTubes, source);
    }

    public void setWavelength() {
	System.out.println("setting wavelength");
    }

    public void setDarkControl() {
	System.out.println("setting dark control");
	// The photometer is hidden and the transmit meter and dial are shown in its place.
	m_spectro.show(false);
	m_transMeter = new TransmitMeter(new Rectangle2D.Float(20, 20, 710, 217));
	new TransmitMeterView(m_document, m_transMeter);
	m_transMeter.setPermittedUserTransforms(0);
	m_transMeter.setDisabled(true);
	m_transMeter.show(true);

	m_dial = new Dial(new Rectangle2D.Float(200, 400, 129, 129));
	new DialView(m_document, m_dial);
	m_dial.setPermittedUserTransforms(2);
	m_dial.show(true);
    }

    public void selectBlank() {
	System.out.println("setting blank");
    }

    public void setLightControl() {
	System.out.println("setting light control");
    }

    public SpectroLab(MDEModel mdem) {
	// The cast throws ClassCastException if the active document is not a whiteboard Document.
	m_document = (Document)mdem.getActiveDocument();
	m_document.setCanvasBackground(Color.white);
	m_dialog = new JDialog();
	m_dialog.getContentPane().setLayout(new FlowLayout());
	JButton ok = new JButton("OK");
	ok.addActionListener(new CommandAdapter());
	// Label at index 0 and button at index 1 is the layout setWarningBox depends on.
	m_dialog.getContentPane().add(new JLabel(""), 0);
	m_dialog.getContentPane().add(ok, 1);
	m_dialog.setSize(300, 100);
	JSplitPane splitPane = mdem.getJSplitPane();
	m_dialog.setLocationRelativeTo(splitPane);
	m_dialog.setVisible(false);

	// The cast requires the model to be a BioModel.
	m_browser = ((BioModel)mdem).getBrowser();

	// Created only after m_dialog and m_browser are assigned, so any callback into setHTML or
	// setWarningBox that next triggers finds them set.
	m_stateMachine = new StateMachine(this);
        m_stateMachine.next(); // signal ready
    }

    /**
     * The OK button only hides the dialog, so setWarningBox can show it again.
     */
    class CommandAdapter implements ActionListener {
	public void actionPerformed(ActionEvent event) {
	    m_dialog.setVisible(false);
	}
    }

}
