/*
 * Runs the steps of a virtual liver fractionation lab on a whiteboard document. Each public step
 * method creates or shows lab objects with their views, locks or frees them for dragging, and
 * hands them to a controller or animator. A StateMachine built with this lab in the constructor
 * drives the steps; controllers created here receive the same state machine, and
 * publishEndOfAnimation tells it to move on. Fields made by one step are used by later ones, so
 * order matters: moveLiverToBalance comes before the liver, knife and homogenizer steps, and both
 * moveTubesToRotor and initializeCentrifugation come before setPreferences.
 */
package edu.brasalia.bio.centrifuge.presentation;

import edu.brasalia.bio.BioModel;
import edu.brasalia.bio.celldiv.domain.AnimatorSubscriber;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.centrifuge.domain.Balance;
import edu.brasalia.bio.centrifuge.domain.Centrifuge;
import edu.brasalia.bio.centrifuge.domain.CentrifugeAnimator;
import edu.brasalia.bio.centrifuge.domain.ChopAnimator;
import edu.brasalia.bio.centrifuge.domain.ChopBoard;
import edu.brasalia.bio.centrifuge.domain.HomogenizeAnimator;
import edu.brasalia.bio.centrifuge.domain.Homogenizer;
import edu.brasalia.bio.centrifuge.domain.Knife;
import edu.brasalia.bio.centrifuge.domain.Liver;
import edu.brasalia.bio.centrifuge.domain.LiverToBalanceController;
import edu.brasalia.bio.centrifuge.domain.LiverToChopBoardController;
import edu.brasalia.bio.centrifuge.domain.LiverToHomogenizerController;
import edu.brasalia.bio.centrifuge.domain.Particle;
import edu.brasalia.bio.centrifuge.domain.Preferences;
import edu.brasalia.bio.centrifuge.domain.PreferencesBackground;
import edu.brasalia.bio.centrifuge.domain.Result;
import edu.brasalia.bio.centrifuge.domain.Rod;
import edu.brasalia.bio.centrifuge.domain.Rotor;
import edu.brasalia.bio.centrifuge.domain.SetPreferenceController;
import edu.brasalia.bio.centrifuge.domain.Stand;
import edu.brasalia.bio.centrifuge.domain.StateMachine;
import edu.brasalia.bio.centrifuge.domain.Table;
import edu.brasalia.bio.centrifuge.domain.TestTube;
import edu.brasalia.bio.centrifuge.domain.TestTubeToRotorController;
import edu.brasalia.bio.gui.BrowserJPanel;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.whiteboard.Document;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSplitPane;

public class CentrifugeLab implements AnimatorSubscriber {
    // -------------------------------------------------------------------------
    // Associations
    // -------------------------------------------------------------------------

    private StateMachine m_stateMachine;
    /**
     * The whiteboard document every view in this lab is drawn on.
     */
    private Document m_activeDocument;

    private MDEModel m_editorModel;

    private JDialog m_dialog;
    // For HTML manual pages
    private BrowserJPanel m_browser;

    // LabObjects
    private TestTube[] m_testTubes = new TestTube[2];
    private Centrifuge m_centrifuge;
    private Rotor m_rotor;
    private Homogenizer m_homogenizer;
    private Table m_table;
    private Stand m_stand;
    private Balance m_balance;
    private ChopBoard m_chopBoard;
    private Knife m_knife;
    private Preferences m_prefSpeed;
    private Preferences m_prefTime;
    private Preferences m_prefTemp;
    private Liver m_liver;
    /**
     * Thirteen result graphs, matching the graph1.gif to graph13.gif images loaded in
     * initializeFinalResult.
     */
    private Result[] m_results = new Result[13];
    private Rod m_rod;

    // View Components

    private CentrifugeView m_centrifugeView;
    private PreferencesView m_prefSpeedView;
    private PreferencesView m_prefTimeView;
    private PreferencesView m_prefTempView;
    private HomogenizerView m_homogenizerView;
    private ChopBoardView m_chopBoardView;
    private LiverView m_liverView;
    private PreferencesBackground m_prefBackground;
    private Particle[] m_particles = new Particle[4];
    /**
     * Index of the particle last shown by displayParticle, so setPreferences can hide it again;
     * starts at 0.
     */
    private int m_index = 0;

    // Other animation components
    private ChopAnimator m_chopAnimator;
    private HomogenizeAnimator m_homogenizeAnimator;
    private CentrifugeAnimator m_centrifugeAnimator;

    // -------------------------------------------------------------------------
    // Lab Step Methods
    // -------------------------------------------------------------------------

    public void setHTML(String fn) {
        // The name is resolved as a class resource, so a plain file name is looked up next to this
        // class's package.
        m_browser.setPage(getClass().getResource(fn));
    }

    public void setWarningBox(String fn) {
        // Swaps the label at index 0 of the dialog for a new one holding the given text. This
        // relies on the constructor placing the label at 0 and the OK button at 1.
        m_dialog.getContentPane().remove(0);
        m_dialog.getContentPane().add(new JLabel(fn), 0);
        m_dialog.setVisible(true);
    }

    public void moveLiverToBalance() {

        // The table is placed first because the balance, chop board and stand positions are
        // derived from its bounds and centre.
        m_table = new Table(new Rectangle2D.Float(15.0f, 150.0f, 576.0f, 386.0f));
        new TableView(m_activeDocument, m_table, "table.gif");
        // Permitted transforms 0 plus disabling keep the bench objects fixed; only the liver below
        // gets 1 and can be dragged.
        m_table.setPermittedUserTransforms(0);
        m_table.show(true);
        m_table.setDisabled(true);

        float tableX = (float)m_table.getBounds2D().getX();
        float tableY = (float)m_table.getBounds2D().getY();
        float tableCenterX = (float)m_table.getCenter().getX();
        float tableCenterY = (float)m_table.getCenter().getY();

        m_balance = new Balance(new Rectangle2D.Float(tableCenterX,tableY+70.0f, 100.0f, 100.0f));
        new BalanceView(m_activeDocument, m_balance);
        m_balance.setPermittedUserTransforms(0);
        m_balance.show(true);
        m_balance.setDisabled(true);

        m_chopBoard = new ChopBoard(new Rectangle2D.Float(tableCenterX-3.0f,tableY+20.0f, 200.0f,60.0f));
        m_chopBoardView = new ChopBoardView(m_activeDocument, m_chopBoard);
        m_chopBoard.setPermittedUserTransforms(0);
        m_chopBoard.show(true);
        m_chopBoard.setDisabled(true);

        m_knife = new Knife(new Rectangle2D.Float(475.0f, 155.0f, 100.0f, 100.0f));
        new KnifeView(m_activeDocument, m_knife, "knife.gif");
        m_knife.setPermittedUserTransforms(0);
	m_knife.show(true);
	m_knife.setDisabled(true);

	m_stand = new Stand(new Rectangle2D.Float(tableX-5.0f, tableY-40.0f, 153.0f, 185.0f));
        new StandView(m_activeDocument, m_stand, "stand.gif");
	m_stand.setPermittedUserTransforms(0);
        m_stand.setDisabled(true);
	m_stand.show(true);

        // The homogenizer is placed 46 units right of the stand's top left corner, so the stand
        // must exist first. Its colour is white with zero alpha, so it starts fully transparent.
        m_homogenizer = new Homogenizer(new Rectangle2D.Float((float)m_stand.getBounds2D().getX()+46.0f, (float)m_stand.getBounds2D().getY(),30.0f, 100.0f),new Color(1.0f,1.0f,1.0f,0.0f));
	m_homogenizerView = new HomogenizerView(m_activeDocument, m_homogenizer);
	m_homogenizer.setPermittedUserTransforms(0);
	m_homogenizer.setDisabled(true);
	m_homogenizer.show(true);

        m_liver = new Liver(new Rectangle2D.Float(tableCenterX-70.0f,tableY+10.0f, 50.0f,30.0f),new Color(0.6f,0.0f,0.0f));
	m_liverView = new LiverView(m_activeDocument, m_liver);
	m_liver.setPermittedUserTransforms(1);
        m_liver.show(true);

	//Create a LiverToBalanceController
        new LiverToBalanceController(m_stateMachine,m_liver,m_balance);

    }

    public void moveLiverToChopBoard() {

        // Frees the liver for dragging again, now toward the chop board.
        m_liver.setPermittedUserTransforms(1);
	m_liver.setDisabled(false);

	new LiverToChopBoardController(m_stateMachine,m_liver,m_chopBoard);

    }

    public void chopLiver() {

	m_knife.moveFrontBack(true);
        AffineTransform affinetransform = new AffineTransform();
	// The knife target is 5 units left of the chop board centre and one and a half board heights
	// above it; with the 60 unit high board, that is 90 units up. The translation moves the
	// knife's top left corner, not its centre, onto that point.
	Point2D.Float point2d =
            new Point2D.Float((float)m_chopBoard.getCenter().getX()-5.0f,
	    (float)(m_chopBoard.getCenter().getY()-(m_chopBoard.getBounds2D().getHeight()*1.5)));
	float deltax = point2d.x-(float)(m_knife.getBounds2D().getX());
	float deltay = point2d.y-(float)(m_knife.getBounds2D().getY());
	affinetransform.setToTranslation(deltax,deltay);
	m_knife.transform(affinetransform);
	// The animator is kept in a field so stopChopping can quit it.
	m_chopAnimator = new ChopAnimator(m_liver,m_knife);
        m_chopAnimator.start();

    }

    public void stopChopping() {
        // Must follow chopLiver, which creates the animator.
        m_chopAnimator.quit();
	m_knife.putDown();
    }

    public void moveLiverToHomogenizer() {
        // The liver switches to its chopped image before it becomes draggable toward the
        // homogenizer.
        m_liver.setImage("chunkiestliver.gif");
        m_liver.setPermittedUserTransforms(1);
        m_liver.setDisabled(false);
	m_liver.moveFrontBack(true);

	new LiverToHomogenizerController(m_stateMachine,m_liver,m_homogenizer);

    }

    public void homogenize() {
        // The rod sits 1 unit inside the homogenizer's left edge, with its top one homogenizer
        // height above the homogenizer centre.
        m_rod = new Rod(new Rectangle2D.Float((float)m_homogenizer.getBounds2D().getX()+1.0f,
	                                      (float)(m_homogenizer.getCenter().getY() - m_homogenizer.getBounds2D().getHeight()),
			                      27.0f, 149.0f));
	new RodView(m_activeDocument, m_rod, "rod.gif");
	m_rod.setPermittedUserTransforms(0);
	m_rod.setDisabled(true);
	m_rod.show(true);
	m_rod.moveFrontBack(false);

	// The animator receives the homogenizer's current colour as its starting colour, along with
	// the rod.
	m_homogenizeAnimator = new HomogenizeAnimator(m_homogenizer, m_homogenizer.getColor(),m_rod);
        m_homogenizeAnimator.start();
    }

    public void stopHomogenizing() {
        m_rod.show(false);
        m_homogenizer.show(false);
	// The homogenate colour (255,150,150) is the same colour given to the first test tube in
	// moveTubesToRotor.
	m_homogenizer.setColor(new Color(255, 150, 150));
	m_homogenizeAnimator.quit();
    }


    public void moveTubesToRotor() {

	// The bench objects from earlier steps are hidden here, so moveLiverToBalance must have run.
	m_table.show(false);
        m_stand.show(false);
	m_knife.show(false);
        m_chopBoard.show(false);
	m_balance.show(false);

	m_rotor = new Rotor(new Rectangle2D.Float(50.0f, 50.0f, 300.0f, 300.0f));
	new RotorView(m_activeDocument, m_rotor);
	m_rotor.setPermittedUserTransforms(0);
	m_rotor.setDisabled(true);
	m_rotor.show(true);

	// The two tubes start side by side, 50 units apart at x 535 and 585. The first holds the pink
	// homogenate and the second a pale blue-grey colour; both are draggable.
	m_testTubes[0] = new TestTube(new Rectangle2D.Float(535.0f, 150.0f, 30.0f,100.0f),new Color(255, 150, 150));
	new TestTubeView(m_activeDocument, m_testTubes[0]);
	m_testTubes[0].setPermittedUserTransforms(1);
	m_testTubes[0].show(true);

        m_testTubes[1] = new TestTube(new Rectangle2D.Float(585.0f, 150.0f, 30.0f, 100.0f),new Color(200,200,230));
        new TestTubeView(m_activeDocument, m_testTubes[1]);
        m_testTubes[1].setPermittedUserTransforms(1);
        m_testTubes[1].show(true);

	// The controller works on indices 0 and 1 of this array.
	new TestTubeToRotorController(m_stateMachine,m_rotor,m_testTubes);

    }

    public void initializeCentrifugation() {
	m_centrifuge = new Centrifuge(new Rectangle2D.Float(150.0f,200.0f,300.0f, 300.0f));
      	m_centrifugeView = new CentrifugeView(m_activeDocument, m_centrifuge);
	m_centrifuge.setPermittedUserTransforms(0);
	m_centrifuge.setDisabled(true);
        // The three preference controls are stacked 50 units apart, at y 35, 85 and 135.
        m_prefSpeed = new Preferences(new Rectangle2D.Float(60.0f, 35.0f, 30.0f, 30.0f),"Speed", "00g", 1000, 0,1.0f);
   	m_prefSpeedView = new PreferencesView(m_activeDocument, m_prefSpeed);
   	m_prefSpeed.setPermittedUserTransforms(1);
        m_prefTime = new Preferences(new Rectangle2D.Float(60.0f, 85.0f, 30.0f, 30.0f),"Time", "min", 30, 0,0.1f);
   	m_prefTimeView = new PreferencesView(m_activeDocument, m_prefTime);
   	m_prefTime.setPermittedUserTransforms(1);
        m_prefTemp = new Preferences(new Rectangle2D.Float(60.0f, 135.0f, 30.0f, 30.0f),"Temp", "C", 15, -15,0.1f);
   	m_prefTempView = new PreferencesView(m_activeDocument, m_prefTemp);
   	m_prefTemp.setPermittedUserTransforms(1);
        m_prefBackground = new PreferencesBackground(new Rectangle2D.Float(20.0f,20.0f,522.0f,249.0f));
        new PreferencesBackgroundView(m_activeDocument, m_prefBackground, "preferencesbackground.gif");
	m_prefBackground.setPermittedUserTransforms(0);
        m_prefBackground.setDisabled(true);

	String[] particleImage =
          { "nucleus.gif", "mito1.gif", "mito2.gif", "microsomal.gif" };
        // The bound of 4 matches both the image list and the m_particles array. All particles
        // share one rectangle and stay hidden until displayParticle shows one.
        for (int i = 0; i < 4; i++) {
            m_particles[i] = new Particle(new Rectangle2D.Float(100.0f,100.0f,260.0f,247.0f));
            new ParticleView(m_activeDocument, m_particles[i],particleImage[i]);
   	    m_particles[i].setPermittedUserTransforms(0);
	    m_particles[i].setDisabled(true);
	}
    }

    public void setPreferences(int[] preferencePair) {
        m_prefSpeedView.displayLabel(m_prefSpeed);
	m_prefTimeView.displayLabel(m_prefTime);
	m_prefTempView.displayLabel(m_prefTemp);
        // Needs moveTubesToRotor and initializeCentrifugation to have run, since it hides the
        // tubes, the rotor and a particle; before any displayParticle call, it hides particle 0.
        m_testTubes[0].show(false);
	m_testTubes[1].show(false);
	m_rotor.show(false);
	m_particles[m_index].show(false);
	m_centrifuge.show(true);
	m_prefSpeed.show(true);
	m_prefTime.show(true);
	m_prefTemp.show(true);
	m_prefBackground.show(true);
	m_prefBackground.moveFrontBack(false);

	// The preference pair is handed to the controller together with the three preference objects
	// and the state machine.
	new SetPreferenceController(m_stateMachine,m_prefSpeed,m_prefTime,m_prefTemp,preferencePair);
    }

    public void shakeCentrifuge() {
	m_prefSpeed.show(false);
	m_prefTime.show(false);
	m_prefTemp.show(false);
	m_prefBackground.show(false);

	// The value labels shown by setPreferences are hidden along with their controls before the
	// spin animation starts.
	m_prefSpeedView.hideLabel();
	m_prefTimeView.hideLabel();
	m_prefTempView.hideLabel();

	m_centrifugeAnimator = new CentrifugeAnimator(m_centrifuge);
        m_centrifugeAnimator.start();

    }

    public void stopCentrifuge() {
        // Needs shakeCentrifuge to have created the animator.
        m_centrifugeAnimator.quit();
	m_centrifuge.show(false);
    }

    public void displayParticle(int index) {
        // The index must be 0 to 3; it is stored before use, and any other value throws
        // ArrayIndexOutOfBoundsException on the next line.
        m_index = index;
	m_particles[m_index].show(true);
    }

    public void initializeFinalResult() {
        // Hides the last particle, index 3, before the result graphs are built.
        m_particles[3].show(false);
        for (int i = 0; i < m_results.length; i++) {
	    m_results[i] = new Result(
	    new Rectangle2D.Float(50.0f,50.0f,500.0f,400.0f));
            // Result i uses image graph(i+1), so index 0 loads graph1.gif and index 12 loads
            // graph13.gif.
            new ResultView(m_activeDocument, m_results[i], "graph"+(i+1)+".gif");
            m_results[i].setPermittedUserTransforms(0);
            m_results[i].setDisabled(true);
	}
    }

    public void displayFinalResult(int index) {
        // Valid indices are 0 to 12, and initializeFinalResult must have built the results first.
        m_results[index].show(true);
    }

    public void removeResult(int index) {
        m_results[index].show(false);
    }

    // -------------------------------------------------------------------------
    // AnimatorSubscriber Interface
    // -------------------------------------------------------------------------

    public void publishEndOfAnimation(Content content) {
        // Any finished animation advances the state machine; the content is not examined.
        m_stateMachine.okToGoToNextState(true);
    }

    // -------------------------------------------------------------------------
    // Initialization Methods
    // -------------------------------------------------------------------------

    public CentrifugeLab(MDEModel model) {
        m_editorModel = model;
        // Get the graph and content panel
        JSplitPane splitPane = m_editorModel.getJSplitPane();

	// The dialog starts with an empty label at index 0 and the OK button at index 1, and
	// setWarningBox replaces only index 0.
	m_dialog = new JDialog();
	m_dialog.getContentPane().setLayout(new FlowLayout());
        JButton button = new JButton("OK");
        button.addActionListener(new CommandAdapter());
        m_dialog.getContentPane().add(new JLabel(""), 0);
        m_dialog.getContentPane().add(button, 1);
        m_dialog.setSize(300,100);
        m_dialog.setLocationRelativeTo(splitPane);
        m_dialog.setVisible(false);

 	// HTML browser for manual pages
        m_browser = ((BioModel)m_editorModel).getBrowser();

        // Get the active document
        m_activeDocument = (Document)m_editorModel.getActiveDocument();
        // The document is cast from the editor model, as the browser is fetched by casting the
        // model to BioModel; a model of another type would throw ClassCastException.
        m_activeDocument.setCanvasBackground(Color.white);

        // Create the state machine
        m_stateMachine = new StateMachine(this);
	// The state machine is created and advanced only after the dialog, browser and document are
	// set, since it holds this lab and the steps use those fields.
	m_stateMachine.next();
    }

   /**
    * Hides the warning dialog when its OK button is pressed.
    */
   class CommandAdapter implements ActionListener {
    public void actionPerformed(ActionEvent e) {
        m_dialog.setVisible(false);
    }
}
}
