package edu.brasalia.bio.centrifuge;

import edu.brasalia.bio.BioLab;
import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.AnimatorSubscriber;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.centrifuge.domain.Balance;
import edu.brasalia.bio.centrifuge.domain.Centrifuge;
import edu.brasalia.bio.centrifuge.domain.CentrifugeAnimator;
import edu.brasalia.bio.centrifuge.domain.CentrifugeMachine;
import edu.brasalia.bio.centrifuge.domain.ChopAnimator;
import edu.brasalia.bio.centrifuge.domain.ChopBoard;
import edu.brasalia.bio.centrifuge.domain.Counter;
import edu.brasalia.bio.centrifuge.domain.HomogenizeAnimator;
import edu.brasalia.bio.centrifuge.domain.Homogenizer;
import edu.brasalia.bio.centrifuge.domain.Knife;
import edu.brasalia.bio.centrifuge.domain.Liver;
import edu.brasalia.bio.centrifuge.domain.LiverToBalanceController;
import edu.brasalia.bio.centrifuge.domain.LiverToChopBoardController;
import edu.brasalia.bio.centrifuge.domain.LiverToHomogenizerController;
import edu.brasalia.bio.centrifuge.domain.Particle;
import edu.brasalia.bio.centrifuge.domain.PetriDish;
import edu.brasalia.bio.centrifuge.domain.Result;
import edu.brasalia.bio.centrifuge.domain.Rod;
import edu.brasalia.bio.centrifuge.domain.RotorAnimator;
import edu.brasalia.bio.centrifuge.domain.SetPreferenceController;
import edu.brasalia.bio.centrifuge.domain.Stand;
import edu.brasalia.bio.centrifuge.domain.Table;
import edu.brasalia.bio.centrifuge.domain.TestTube;
import edu.brasalia.bio.centrifuge.domain.TestTubeToRotorController;
import edu.brasalia.bio.centrifuge.presentation.BalanceView;
import edu.brasalia.bio.centrifuge.presentation.CentrifugeView;
import edu.brasalia.bio.centrifuge.presentation.ChopBoardView;
import edu.brasalia.bio.centrifuge.presentation.HomogenizerView;
import edu.brasalia.bio.centrifuge.presentation.KnifeView;
import edu.brasalia.bio.centrifuge.presentation.LiverView;
import edu.brasalia.bio.centrifuge.presentation.ParticleView;
import edu.brasalia.bio.centrifuge.presentation.PetriDishView;
import edu.brasalia.bio.centrifuge.presentation.ResultView;
import edu.brasalia.bio.centrifuge.presentation.RodView;
import edu.brasalia.bio.centrifuge.presentation.StandView;
import edu.brasalia.bio.centrifuge.presentation.TableView;
import edu.brasalia.bio.centrifuge.presentation.TestTubeView;
import edu.brasalia.mde.MDEModel;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JFrame;

/**
 * 
 * This is the control class for the Centrifuge Lab.
 * 
 */
 
public class CentrifugeLab extends BioLab implements AnimatorSubscriber
	{
	/**
	 * The two test tubes inside of the centrifuge
	 */

	private TestTube[] m_testTubes = new TestTube[2];
	
	/**
	 * The centrifuge
	 */

	private Centrifuge m_centrifuge;

	/**
	 * The homogenizer
	 */

	private Homogenizer m_homogenizer;

	/**
	 * The table
	 */
	 
	private Table m_table; 

	 /**
	  * The stand for the homogenizer
	  */

	 private Stand m_stand;

	 /**
	  * The balance where a researcher paces a liver to weigh it
	  */

	 private Balance m_balance;

	 /**
	  * The chopboard where a researcher minces a liver
	  */

	 private ChopBoard m_chopBoard;

	 /**
	  * The knife to minces the liver 
	  */

	 private Knife m_knife;
	 
	 /**
	  * The liver
	  */

	 private Liver m_liver;

	  /**
	   * The result graphs
	   */

	 private Result[] m_results = new Result[13];

	 /**
	  * The rod inside the homogenizer
	  */

	 private Rod m_rod;

	 /**
	  * The petri dish shown on the table
	  */

	 private PetriDish m_petriDish;

	  /**
	   * An array of the particles
	   */

	 private Particle[] m_particles = new Particle[4];

	 /**
	  * The index for the current particle in the m_particles array
	  */

	 private int m_index = 0;

	 /**
	  * The animator for the chopping of the liver
	  */

	 private ChopAnimator m_chopAnimator;

	 /**
	  * The animator for the homogenization of the tissue
	  */

	 private HomogenizeAnimator m_homogenizeAnimator;

	 /**
	  * The animator for the centrifugation process
	  */

	 private CentrifugeAnimator m_centrifugeAnimator;

	 /**
	  * The animator for the rotor spinning
	  */

	 private RotorAnimator m_rotorAnimator;

	 /**
	  * A counter
	  */

	 private Counter m_counter;
	
	/**
	 * This is the constructor for the Centrifuge Lab
	 * @param model A reference to the model representing the lab
	 */
 
	public CentrifugeLab(MDEModel model)
		{
		super(model);

		// The machine is given this lab and assigned before next() is called, so the lab starts in
		// the machine's first state once construction finishes.
		m_stateMachine = new CentrifugeMachine(this);
		m_stateMachine.next();
		} // CentrifugeLab
		
	/**
	 * Get the state machine
	 */


	public StateMachine getStateMachine()
		{
		return(m_stateMachine);
		} // getStateMachine

	/**
	 * Builds the lab objects and lets the user move the liver from the table to the balance
	 */

	 public void moveLiverToBalance()
		{
		
		// The wait frame stays up while every object is built and is disposed only after the
		// particles exist.
		JFrame f = new JFrame( "Please Wait:  Lab is Loading..." );
		f.getContentPane().setLayout(new FlowLayout());
		f.setBounds( 300, 300, 500, 100 );
		f.setVisible( true );	
	 	
		m_table = new Table(new Rectangle2D.Float(15, 150, 576, 386));
		new TableView(m_document, m_table);
		m_table.setPermittedUserTransforms(0);
		m_table.show(true);
		m_table.setDisabled(true);
		
		float tx = (float)m_table.getBounds2D().getX();
		float ty = (float)m_table.getBounds2D().getY();
		float tw = (float)m_table.getBounds2D().getWidth();
		float th = (float)m_table.getBounds2D().getHeight();
		
		// Table-relative positions scale design offsets by the table size. With the 576 by 386
		// table at (15, 150), the balance sits at x 15 + 288 = 303, y 150 + 70 = 220.
		m_balance = new Balance(new Rectangle2D.Float(tx + tw/2, ty + 70*th/386, 100, 100));
		new BalanceView(m_document, m_balance);
		m_balance.setPermittedUserTransforms(0);
		m_balance.show(true);
		m_balance.setDisabled(true);
		
		m_petriDish = new PetriDish(new Rectangle2D.Float(tx + 105*tw/386, ty + 20*th/576, 80, 50));
		new PetriDishView(m_document, m_petriDish);
		m_petriDish.setPermittedUserTransforms(0);
		m_petriDish.show(true);
		m_petriDish.setDisabled(true);
		Content content = new Content();
		edu.brasalia.bio.celldiv.domain.Content.Style style = content.new Style();
		style.setFilled(true);
		style.setColor(Color.green);
		m_petriDish.modifyStyle(style);
		
		// With the table as built, the board lands at x 15 + 285 = 300, y 150 + 20 = 170.
		m_chopBoard = new ChopBoard(new Rectangle2D.Float(tx + 285*tw/576, ty + 20*th/386, 200, 60));
		new ChopBoardView(m_document, m_chopBoard);
		m_chopBoard.setPermittedUserTransforms(0);
		m_chopBoard.show(true);
		m_chopBoard.setDisabled(true);
		
		m_knife = new Knife(new Rectangle2D.Float(tx + 450*tw/576, ty + 5*th/386, 100, 100));
		new KnifeView(m_document, m_knife);
		m_knife.setPermittedUserTransforms(0);
		m_knife.show(true);
		m_knife.setDisabled(true);
		
		m_rod = new Rod(new Rectangle2D.Float(tx + 10*tw/386, ty + 70*th/576, 147, 147));
		new RodView(m_document, m_rod);
		m_rod.setPermittedUserTransforms(0);
		m_rod.setDisabled(true);
		m_rod.show(true);
		
		// The stand starts slightly left of and above the table: x 15 - 5 = 10, y 150 - 40 = 110.
		m_stand = new Stand(new Rectangle2D.Float(tx - 5*tw/576, ty - 40*th/386, 153, 185));
		new StandView(m_document, m_stand);
		m_stand.setPermittedUserTransforms(0);
		m_stand.setDisabled(true);
		m_stand.show(true);
		
		// The homogenizer's left edge is 46/153 of the stand width from the stand's left; for a
		// 153 wide stand at x 10 that is x 56, top aligned with the stand. It starts fully
		// transparent, and its colour is then replaced by a translucent one with alpha 50.
		m_homogenizer = new Homogenizer(new Rectangle2D.Float((float)(m_stand.getBounds2D().getX() + 46*m_stand.getBounds2D().getWidth()/153),
		(float)m_stand.getBounds2D().getY(), 30, 100), new Color(1F,1F,1F,0F));
		new HomogenizerView(m_document, m_homogenizer);
		m_homogenizer.setPermittedUserTransforms(0);
		m_homogenizer.setDisabled(true);
		m_homogenizer.setColor(new Color(0, 220, 255, 50));
		m_homogenizer.show(true);
		
		m_liver = new Liver(new Rectangle2D.Float(tx + 115*tw/386, ty + 10*th/576, 50, 30), new Color(.6F,0,0));
		new LiverView(m_document, m_liver);
		// The liver is the only object set up with permitted transform 1, so the user can drag it;
		// everything else here gets 0.
		m_liver.setPermittedUserTransforms(1);
		m_liver.show(true);
		
		// The centrifuge uses fixed coordinates rather than table-relative ones and is not shown
		// until the tubes go to the rotor.
		m_centrifuge = new Centrifuge(new Rectangle2D.Float(130,185,300,300));
		new CentrifugeView(m_document, m_centrifuge);
		m_centrifuge.setPermittedUserTransforms(0);
		m_centrifuge.setDisabled(true);
		
		m_centrifuge.getRotor().setPermittedUserTransforms(0);
		m_centrifuge.getRotor().setDisabled(true);
				
		// Iterate through the slots
		
		for (int i = 0; i < m_centrifuge.getRotor().getSlots().length; i++)
			{
			m_centrifuge.getRotor().getSlots()[i].setPermittedUserTransforms(0);
			m_centrifuge.getRotor().getSlots()[i].setDisabled(true);
			} // for
			
		m_centrifuge.getSpeed().setPermittedUserTransforms(0);
		m_centrifuge.getTime().setPermittedUserTransforms(0);
		m_centrifuge.getTemp().setPermittedUserTransforms(0);
		m_centrifuge.getBackground().setPermittedUserTransforms(0);
		m_centrifuge.getBackground().setDisabled(true);

		// One click on up_ or down_ steps speed, time and temperature together, not one control
		// alone.
		up_.addMouseListener(new MouseAdapter()
			{
			public void mouseClicked(MouseEvent me)
				{
				m_centrifuge.getSpeed().up();
				m_centrifuge.getTime().up();
				m_centrifuge.getTemp().up();
				} // mouseClicked
			}); // up_.addMouseListener
			
		down_.addMouseListener(new MouseAdapter()
			{
			public void mouseClicked(MouseEvent me)
				{
				m_centrifuge.getSpeed().down();
				m_centrifuge.getTime().down();
				m_centrifuge.getTemp().down();
				} // mouseClicked
			}); // down_.addMouseListener

		// Both tubes are created here but shown only when they are moved to the rotor.
		m_testTubes[0] = new TestTube(new Rectangle2D.Float(520, 150, 30, 100), new Color(255, 150, 150));
		new TestTubeView(m_document, m_testTubes[0]);
		m_testTubes[0].setPermittedUserTransforms(0);
		m_testTubes[1] = new TestTube(new Rectangle2D.Float(570, 150, 30, 100), new Color(200, 200, 230));
		new TestTubeView(m_document, m_testTubes[1]);
		m_testTubes[1].setPermittedUserTransforms(0);

		// One hidden graph per result

		for (int i = 0; i < m_results.length; i++)
			{
			m_results[i] = new Result(new Rectangle2D.Float(50, 50, 500, 400));
			// Result i uses graph(i + 1).gif, so index 0 is graph1.gif and index 12 is
			// graph13.gif; valid indexes are 0 to 12.
			new ResultView(m_document, m_results[i], "graph" + (i + 1) + ".gif");
			m_results[i].setPermittedUserTransforms(0);
			m_results[i].setDisabled(true);
			} // for

		initializeCentrifugation();
		f.dispose();

		// Control for the liver
		
		new LiverToBalanceController(m_stateMachine, m_liver, m_balance);
		} // moveLiverToBalance

	/**
	 * A function that will move the liver from the balance to the choppoing board
	 */

	 public void moveLiverToChopBoard()
		{
		m_liver.setPermittedUserTransforms(1);
		m_liver.setDisabled(false);
		
		new LiverToChopBoardController(m_stateMachine, m_liver, m_chopBoard, m_balance);
		} // moveLiverToChopBoard

	/**
	 * Moves the knife onto the liver and starts the chopping animation
	 */

	public void chopLiver()
		{
		m_knife.moveFrontBack(true);

		// The knife's bottom-left corner is moved onto the liver's centre. For a knife at (100,
		// 100) with height 100 and a liver centred at (300, 180), the translation is (200, -20).
		Point2D.Float sp = new Point2D.Float((float)m_knife.getBounds2D().getX(), (float)(m_knife.getBounds2D().getY() + m_knife.getBounds2D().getHeight()));
		float tx = (float)m_liver.getCenter().getX() - sp.x;
		float ty = (float)m_liver.getCenter().getY() - sp.y;
		AffineTransform af = new AffineTransform();
		af.setToTranslation(tx, ty);
		m_knife.transform(af);
		
		m_chopAnimator = new ChopAnimator(m_liver, m_knife);
		m_chopAnimator.start();
		
		} // chopLiver
		
	/**
	 * Stops the animation for cutting the liver
	 */

	public void stopChopping()
		{
		// The animator is quit first; then the knife's top-left corner is translated back onto its
		// start point.
		m_chopAnimator.quit();
		AffineTransform af = new AffineTransform();
		af.setToTranslation(m_knife.getStartPoint().x - (float)m_knife.getBounds2D().getX(),
			m_knife.getStartPoint().y - (float)m_knife.getBounds2D().getY());
		m_knife.transform(af);
		} // stopChopping

	/**
	 * A function that will move the liver from the choppoing board to the homogenizer
	 */

	 public void moveLiverToHomogenizer()
		{

		m_liver.setImage("chunkiestliver.gif");
		m_liver.setPermittedUserTransforms(1);
		m_liver.setDisabled(false);
		m_liver.moveFrontBack(true);
		
		new LiverToHomogenizerController(m_stateMachine, m_liver, m_homogenizer);
		} // moveLiverToHomogenizer

	/**
	 * A function that will homogenize the liver into the cold fluid
	 */

	public void homogenize()
		{
		m_rod.setImage("rod2.gif");
		
		AffineTransform af = new AffineTransform();
		// The rod's left edge goes 1 unit inside the homogenizer's left edge. Its top goes a full
		// homogenizer height above the homogenizer's centre. For y 110 and height 100, the centre
		// is 160 and the rod top is 60, half a height above the homogenizer.
		af.setToTranslation((float)(m_homogenizer.getBounds2D().getX() + 1 - m_rod.getBounds2D().getX()),
			(float)(m_homogenizer.getCenter().getY() - m_homogenizer.getBounds2D().getHeight() - m_rod.getBounds2D().getY()));
		m_rod.transform(af);
		// The animator gets the homogenizer colour read now, before stopHomogenizing replaces it.
		m_homogenizeAnimator = new HomogenizeAnimator(m_homogenizer, m_homogenizer.getColor(), m_rod);
		m_homogenizeAnimator.start();
		} // homogenize
		
	/**
	 * Stops the animation for homogenization
	 */

	public void stopHomogenizing()
		{
		m_rod.show(false);
		m_homogenizer.show(false);
		// After homogenizing, the fluid takes the same colour as the first test tube, (255, 150,
		// 150).
		m_homogenizer.setColor(new Color(255, 150, 150));
		m_homogenizeAnimator.quit();
		} // stopHomogenizing

	/**
	 * A function to move the test tubes into the rotor
	 */

	public void moveTubesToRotor()
		{
		// Hide the table objects and show the centrifuge with its rotor

		m_table.show(false);
		m_stand.show(false);
		m_knife.show(false);
		m_chopBoard.show(false);
		m_balance.show(false);
		m_petriDish.show(false);
		m_centrifuge.show(true);
		m_centrifuge.getRotor().show(true);
		
		// Set the test tube permitted transforms so that the test tubes can be dragged to the rotor

		m_testTubes[0].show(true);
		m_testTubes[0].setPermittedUserTransforms(1);
		m_testTubes[1].setPermittedUserTransforms(1);
		m_testTubes[1].show(true);

		// Let the user adjust the speed, time and temperature controls
		
		m_centrifuge.getSpeed().setPermittedUserTransforms(1);
		m_centrifuge.getTime().setPermittedUserTransforms(1);
		m_centrifuge.getTemp().setPermittedUserTransforms(1);
		
		new TestTubeToRotorController(m_stateMachine, m_centrifuge.getRotor(), m_testTubes);
		} // moveTubesToRotor

	/**
	 * A function to initialize the particels and their views
	 */
 
	private void initializeCentrifugation()
		{

		// Nucleus and cell membrane

		m_particles[0] = new Particle(new Rectangle2D.Float(100, 100, 260, 247));
		new ParticleView(m_document, m_particles[0], "nucleus.gif");
		m_particles[0].setPermittedUserTransforms(0);
		m_particles[0].setDisabled(true);

		// Connected mitochondria (greater percentage)

		m_particles[1] = new Particle(new Rectangle2D.Float(100, 100, 260, 247));
		new ParticleView(m_document, m_particles[1], "mito1.gif");
		m_particles[1].setPermittedUserTransforms(0);
		m_particles[1].setDisabled(true);

		// Connected mitochondria (smaller percentage)

		m_particles[2] = new Particle(new Rectangle2D.Float(100, 100, 260, 247));
		new ParticleView(m_document, m_particles[2], "mito2.gif");
		m_particles[2].setPermittedUserTransforms(0);
		m_particles[2].setDisabled(true);

		// Microsomal

		m_particles[3] = new Particle(new Rectangle2D.Float(100, 100, 260, 247));
		new ParticleView(m_document, m_particles[3], "microsomal.gif");
		m_particles[3].setPermittedUserTransforms(0);
		m_particles[3].setDisabled(true);
		} // initializeCentrifugation

	/**
	 * A function that will let the user set the centrifuge preferences
	 */

	public void setPreferences(int[] titrationValues)
		{
		// Set the image for the centrifuge

		m_centrifuge.setImage("centrifuge.gif");
		
		// Make sure that the test tubes and the rotor are not shown

		m_testTubes[0].show(false);
		m_testTubes[1].show(false);
		m_centrifuge.getRotor().show(false);
		// m_index is the particle last shown by displayParticle, 0 before any call, so this hides
		// whichever is on screen.
		m_particles[m_index].show(false);
		m_centrifuge.show(true);

		// Make the preference of the GUI visible

		m_centrifuge.getSpeed().show(true);
		m_centrifuge.getTime().show(true);
		m_centrifuge.getTemp().show(true);

      m_centrifuge.getBackground().show(true);
		m_centrifuge.getBackground().moveFrontBack(false);

		new SetPreferenceController(m_stateMachine, m_centrifuge, titrationValues);
		} // setPreferences

	/**
	 * A method to begin the process of centrifugation
	 */

	public void startCentrifuge()
		{

		// Set the image for the centrifuge

		m_centrifuge.setImage("centrifugetop.gif");

		// Hide the preference buttons

		m_centrifuge.getSpeed().show(false);
		m_centrifuge.getTime().show(false);
		m_centrifuge.getTemp().show(false);
		m_centrifuge.getBackground().show(false);
		m_centrifuge.getRotor().show(true);

		m_testTubes[0].show(true);
		m_testTubes[1].show(true);

		m_rotorAnimator = new RotorAnimator(m_centrifuge);
		m_rotorAnimator.start();
		
		} // startCentrifuge
		
	/**
	 * A method to stop the process of centrifugation
	 */

	public void stopCentrifuge()
		{
		// The rotor animator is quit before the centrifuge, tubes and rotor are hidden.
		m_rotorAnimator.quit();
		m_centrifuge.show(false);
		m_testTubes[0].show(false);
		m_testTubes[1].show(false);
		m_centrifuge.getRotor().show(false);
		} // stopCentrifuge
		
	/**
	 * A method to display the particle
	 * @param index The index of the ith particle
	 */

	 public void displayParticle(int index)
		{
		// The index must be 0 to 3; it is kept so setPreferences can hide this particle later.
		m_index = index;
		m_particles[m_index].show(true);
		} // displayParticle

	/**
	 * Hides the microsomal particle before the final results are shown
	 */

	public void initializeFinalResult()
		{
		// Index 3 is the microsomal particle, the last of the four.
		m_particles[3].show(false);
		} // initializeFinalResult

	/**
	 * A method to display the results
	 * @param resultIndex The index for the ith result in the results array
	 */

	public void displayFinalResult(int resultIndex)
		{
		m_results[resultIndex].show(true);
		} // displayFinalResult
		
	/**
	 * A method to remove the results
	 * @param resultIndex The index for the ith result in the results array
	 */

	public void removeResult(int resultIndex)
		{
		m_results[resultIndex].show(false);
		} // removeResult
	
	/**
	 * Any animation will publish an end to StateMachine through this method.
	 * It might trigger an advance to a next state.
	 */

	public void publishEndOfAnimation(Content animator)
		{
		// The animator argument is not examined, so the end of any animator that reports here is
		// treated the same.
		m_stateMachine.okToGoToNextState(true);
		} // publishEndOfAnimation
	} // CentrifugeLab
