/*
 * Runs a lab simulation in which a liver sample is placed on a balance, chopped, homogenized and
 * centrifuged, and particle images and result graphs are then shown. The constructor builds a
 * CentrifugeMachine around this lab and advances it once. Each public transition method shows,
 * hides or moves the shared figure fields, then either hands the state machine to a new controller
 * or starts an animator. moveLiverToBalance creates every figure, so it must run before any other
 * transition method. publishEndOfAnimation, the AnimatorSubscriber callback, tells the state
 * machine it may advance.
 */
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
import edu.brasalia.whiteboard.figures.Style;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JFrame;

/** A particular application of the BioLab, providing the rest of the 
* common scaffolding for the state machines based on laboratory metaphors.
*/
public class CentrifugeLab extends BioLab implements AnimatorSubscriber {
	/**
	 * Both tubes go together to TestTubeToRotorController; index 0 is the pink tube and index 1
	 * the pale blue-grey one.
	 */
	private TestTube[] m_testTubes = new TestTube[2];
	private Centrifuge m_centrifuge;
	private Homogenizer m_homogenizer;
	private Table m_table;
	private Stand m_stand;
	private Balance m_balance;
	private ChopBoard m_chopBoard;
	private Knife m_knife;
	private Liver m_liver;
	/**
	 * Seven result panels, all at the same bounds; displayFinalResult shows one by index and
	 * removeResult hides it.
	 */
	private Result[] m_results = new Result[7];
	private Rod m_rod;
	private PetriDish m_petriDish;
	/**
	 * Four particle figures, all at the same bounds, shown through displayParticle.
	 */
	private Particle[] m_particles = new Particle[4];
	/**
	 * Index of the particle that displayParticle last showed; setPreferences hides this one, and
	 * it starts at 0.
	 */
	private int m_index = 0;
	private ChopAnimator m_chopAnimator;
	private HomogenizeAnimator m_homogenizeAnimator;
	private CentrifugeAnimator m_centrifugeAnimator;
	private RotorAnimator m_rotorAnimator;
	/**
	 * Holds the counter from the latest press of either button; a release quits whichever counter
	 * that press created.
	 */
	private Counter counter_;

	public CentrifugeLab(MDEModel model) {
		super(model);
		// The machine is given this lab, and next() advances it once before up_ and down_ are set
		// up below.
		m_stateMachine = new CentrifugeMachine(this);
		m_stateMachine.next();

		// up/down step the current centrifuge preference while held
		up_.setEnabled(false);
		down_.setEnabled(false);
		up_.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) {
			}
			public void mousePressed(MouseEvent e) {
				// Each press captures the current preference and passes true to step up; the down
				// button passes false.
				counter_ = new Counter(m_centrifuge.getCurrentPreference(), true);
				counter_.start();
			}
			public void mouseReleased(MouseEvent e) {
				counter_.quit();
			}
			public void mouseEntered(MouseEvent e) {
			}
			public void mouseExited(MouseEvent e) {
			}
		});
		down_.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) {
			}
			public void mousePressed(MouseEvent e) {
				counter_ = new Counter(m_centrifuge.getCurrentPreference(), false);
				counter_.start();
			}
			public void mouseReleased(MouseEvent e) {
				counter_.quit();
			}
			public void mouseEntered(MouseEvent e) {
			}
			public void mouseExited(MouseEvent e) {
			}
		});
	}

	public StateMachine getStateMachine() {
		return m_stateMachine;
	}

	/* Various state transition rules. */

	public void moveLiverToBalance() {
		// The splash window stays up while the whole scene is built and is disposed just before
		// the first controller is created.
		JFrame splash = new JFrame("Please Wait:  Lab is Loading...");
		splash.getContentPane().setLayout(new FlowLayout());
		splash.setBounds(300,300,500,100);
		splash.setVisible(true);

		//table
		m_table = new Table(new Rectangle2D.Float(15, 150, 576, 386));
		new TableView(m_document,m_table);
		// Permitted transforms are 0 for every fixture; only the liver here, and the tubes later,
		// get 1.
		m_table.setPermittedUserTransforms(0);
		m_table.show(true);
		m_table.setDisabled(true);

		float tablex = (float)m_table.getBounds2D().getX();
		float tabley = (float)m_table.getBounds2D().getY();
		float tablewidth = (float)m_table.getBounds2D().getWidth();
		float tableheight = (float)m_table.getBounds2D().getHeight();
		
		//balance
		m_balance = new Balance(new Rectangle2D.Float(tablex + tablewidth/2,tabley + tableheight*70/386,100,100));
		new BalanceView(m_document, m_balance);
		m_balance.setPermittedUserTransforms(0);
		m_balance.show(true);
		m_balance.setDisabled(true);
		
		//petri dish
		m_petriDish = new PetriDish(new Rectangle2D.Float(tablex + tablewidth*105/386, tabley + tableheight*20/576, 80, 50));
		new PetriDishView(m_document, m_petriDish);
		m_petriDish.setPermittedUserTransforms(0);
		m_petriDish.show(true);
		m_petriDish.setDisabled(true);
			// Style is an inner class of Content, so a Content instance is created only to build
			// it; the dish is filled green.
			Style style = new Content().new Style();
			style.setFilled(true);
			style.setColor(Color.green);
		m_petriDish.modifyStyle(style);
		
		//chopboard
		m_chopBoard = new ChopBoard(new Rectangle2D.Float(tablex + 285*tablewidth/576, tabley + 20*tableheight/386,200,60));
		new ChopBoardView(m_document, m_chopBoard);
		m_chopBoard.setPermittedUserTransforms(0);
		m_chopBoard.show(true);
		m_chopBoard.setDisabled(true);
		
		//knife
		m_knife = new Knife(new Rectangle2D.Float(tablex + 450*tablewidth/576,tabley + 5*tableheight/386,100,100));
		new KnifeView(m_document, m_knife);
		m_knife.setPermittedUserTransforms(0);
		m_knife.show(true);
		m_knife.setDisabled(true);
		
		//rod
		m_rod = new Rod(new Rectangle2D.Float(tablex + 10*tablewidth/386, tabley + 70*tableheight/576, 20, 100));
		new RodView(m_document, m_rod);
		m_rod.setPermittedUserTransforms(0);
		m_rod.setDisabled(true);
		m_rod.show(true);
		
		//stand
		m_stand = new Stand(new Rectangle2D.Float(tablex - 5*tablewidth/576, tabley - 40*tableheight/386, 153, 185));
		new StandView(m_document, m_stand);
		m_stand.setPermittedUserTransforms(0);
		m_stand.setDisabled(true);
		m_stand.show(true);
		
		//homogenizer
		m_homogenizer = new Homogenizer(new Rectangle2D.Float((float)(m_stand.getBounds2D().getX() + 
			m_stand.getBounds2D().getWidth()*46/153), (float)m_stand.getBounds2D().getY(),30,100), 
			new Color(1.0f,1.0f,1.0f,0.0f));
		new HomogenizerView(m_document, m_homogenizer);
		m_homogenizer.setPermittedUserTransforms(0);
		m_homogenizer.setDisabled(true);
		m_homogenizer.setColor(new Color(0,220,255,50));
		m_homogenizer.show(true);
		
		//liver
		m_liver = new Liver(new Rectangle2D.Float(tablex + 115*tablewidth/386, tabley + 10*tableheight/576, 50, 30),
			new Color((float).6,(float)0,(float)0));
		new LiverView(m_document, m_liver);
		// Only the liver is left enabled and movable, for LiverToBalanceController to handle.
		m_liver.setPermittedUserTransforms(1);
		m_liver.show(true);

		//centrifuge
		m_centrifuge = new Centrifuge(new Rectangle2D.Float(130, 185, 300, 300));
		new CentrifugeView(m_document, m_centrifuge);
		m_centrifuge.setPermittedUserTransforms(0);
		m_centrifuge.setDisabled(true);
		m_centrifuge.getRotor().setPermittedUserTransforms(0);
		m_centrifuge.getRotor().setDisabled(true);
		// Every rotor slot is locked and disabled like the rotor itself.
		for(int i = 0; i < m_centrifuge.getRotor().getSlots().length; i++){
			m_centrifuge.getRotor().getSlots()[i].setPermittedUserTransforms(0);
			m_centrifuge.getRotor().getSlots()[i].setDisabled(true);
		}
		m_centrifuge.getSpeed().setPermittedUserTransforms(0);
		m_centrifuge.getTime().setPermittedUserTransforms(0);
		m_centrifuge.getTemp().setPermittedUserTransforms(0);
		m_centrifuge.getBackground().setPermittedUserTransforms(0);
		m_centrifuge.getBackground().setDisabled(true);

		//testtube
		m_testTubes[0] = new TestTube(new Rectangle2D.Float(520, 150, 30, 100), new Color(255, 150, 150));
		new TestTubeView(m_document, m_testTubes[0]);
		m_testTubes[0].setPermittedUserTransforms(0);
		m_testTubes[1] = new TestTube(new Rectangle2D.Float(570, 150, 30, 100), new Color(200, 200, 230));
		new TestTubeView(m_document, m_testTubes[1]);
		m_testTubes[1].setPermittedUserTransforms(0);
		
		//result
		for(int i = 0; i < m_results.length; i++){
			m_results[i] = new Result(new Rectangle2D.Float(50,50,500,400));
			// Result i loads graph(i+1).gif, so index 0 shows graph1.gif and index 6 shows
			// graph7.gif.
			new ResultView(m_document,m_results[i],"graph"+(i+1)+".gif");
			m_results[i].setPermittedUserTransforms(0);
			m_results[i].setDisabled(true);
		}
		
		//particle
		initializeCentrifugation();
		splash.dispose();
		
		new LiverToBalanceController(m_stateMachine, m_liver, m_balance);
	}

	public void moveLiverToChopBoard() {
		// The liver is re-enabled and made movable again for the drag from the balance to the chop
		// board.
		m_liver.setPermittedUserTransforms(1);
		m_liver.setDisabled(false);
		new LiverToChopBoardController(m_stateMachine, m_liver, m_chopBoard, m_balance);
	}

	public void chopLiver() {
		// The knife is brought to the front, then translated so its bottom-left corner lands on
		// the liver's center. For example, a knife at (465, 155) that is 100 high has its corner
		// at (465, 255), so a liver centered at (320, 200) gives a shift of (-145, -55).
		m_knife.moveFrontBack(true);
		Point2D.Float reference = new Point2D.Float(
			(float)m_knife.getBounds2D().getX(), (float)(m_knife.getBounds2D().getY() + m_knife.getBounds2D().getHeight()));
		float translate1 = (float)m_liver.getCenter().getX() - reference.x;
		float translate2 = (float)m_liver.getCenter().getY() - reference.y;
		AffineTransform transform = new AffineTransform();
		transform.setToTranslation(translate1, translate2);
		m_knife.transform(transform);
		// The animator is kept in a field because stopChopping quits it, so chopLiver must run
		// first.
		m_chopAnimator = new ChopAnimator(m_liver, m_knife);
		m_chopAnimator.start();
	}

	public void stopChopping() {
		m_chopAnimator.quit();
		// Translates the knife by the gap between its start point and its current top-left corner,
		// which returns it to where it began.
		AffineTransform transform = new AffineTransform();
		transform.setToTranslation(m_knife.getStartPoint().x - (float)m_knife.getBounds2D().getX(), 
			m_knife.getStartPoint().y - (float)m_knife.getBounds2D().getY());
		m_knife.transform(transform);
	}

	public void moveLiverToHomogenizer() {
		// The liver switches to its chopped image and is brought to the front, so it draws over
		// the other figures while dragged.
		m_liver.setImage("chunkiestliver.gif");
		m_liver.setPermittedUserTransforms(1);
		m_liver.setDisabled(false);
		m_liver.moveFrontBack(true);

		new LiverToHomogenizerController(m_stateMachine, m_liver, m_homogenizer, m_chopBoard);
	}

	public void homogenize() {
		AffineTransform transform = new AffineTransform();
		// The rod moves 20 right and, vertically, by homogenizer center y minus homogenizer height
		// minus rod y. Its top edge then ends at the homogenizer's center y less the homogenizer's
		// height.
		transform.setToTranslation(20, (float)(m_homogenizer.getCenter().getY() - m_homogenizer.getBounds2D().getHeight() - 
			m_rod.getBounds2D().getY()));
		m_rod.transform(transform);
		// The animator receives the homogenizer's current colour, which is the translucent cyan
		// set in moveLiverToBalance unless it has changed since.
		m_homogenizeAnimator = new HomogenizeAnimator(m_homogenizer, m_homogenizer.getColor(), m_rod);
		m_homogenizeAnimator.start();
	}

	public void stopHomogenizing() {
		m_rod.show(false);
		m_homogenizer.show(false);
		// The homogenizer is recoloured to the same pink as the first test tube before its
		// animator is quit.
		m_homogenizer.setColor(new Color(255, 150, 150));
		m_homogenizeAnimator.quit();
	}

	public void moveTubesToRotor() {
		// Bench figures are hidden and the centrifuge shown; the tubes and the speed, time and
		// temperature controls then become user-adjustable.
		m_table.show(false);
		m_stand.show(false);
		m_knife.show(false);
		m_chopBoard.show(false);
		m_balance.show(false);
		m_petriDish.show(false);
		m_centrifuge.show(true);
		m_centrifuge.getRotor().show(true);
		m_testTubes[0].show(true);
		m_testTubes[0].setPermittedUserTransforms(1);
		m_testTubes[1].setPermittedUserTransforms(1);
		m_testTubes[1].show(true);
		m_centrifuge.getSpeed().setPermittedUserTransforms(1);
		m_centrifuge.getTime().setPermittedUserTransforms(1);
		m_centrifuge.getTemp().setPermittedUserTransforms(1);

		// The controller receives the rotor and the whole tube array.
		new TestTubeToRotorController(m_stateMachine, m_centrifuge.getRotor(), m_testTubes);
	}

	private void initializeCentrifugation()
	{
		// The four particles share the bounds (100, 100, 260, 247) and differ only in image; all
		// start locked and disabled.
		m_particles[0] = new Particle(new Rectangle2D.Float(100,100,260,247));
		new ParticleView(m_document,m_particles[0],"nucleus.gif");
		m_particles[0].setPermittedUserTransforms(0);
		m_particles[0].setDisabled(true);

		m_particles[1] = new Particle(new Rectangle2D.Float(100,100,260,247));
		new ParticleView(m_document,m_particles[1],"mito1.gif");
		m_particles[1].setPermittedUserTransforms(0);
		m_particles[1].setDisabled(true);
		
		m_particles[2] = new Particle(new Rectangle2D.Float(100,100,260,247));
		new ParticleView(m_document,m_particles[2],"mito2.gif");
		m_particles[2].setPermittedUserTransforms(0);
		m_particles[2].setDisabled(true);
		
		m_particles[3] = new Particle(new Rectangle2D.Float(100,100,260,247));
		new ParticleView(m_document,m_particles[3],"microsomal.gif");
		m_particles[3].setPermittedUserTransforms(0);
		m_particles[3].setDisabled(true);
	}

	public void setPreferences(int[] preferences) {
		// Enabling the buttons here makes the constructor's listeners usable; on each press they
		// read m_centrifuge.getCurrentPreference().
		up_.setEnabled(true);
		down_.setEnabled(true);
		m_centrifuge.setImage("centrifuge.gif");
		m_testTubes[0].show(false);
		m_testTubes[1].show(false);
		m_centrifuge.getRotor().show(false);
		// Hides whichever particle displayParticle last showed, or particle 0 if none has been
		// shown yet.
		m_particles[m_index].show(false);
		m_centrifuge.show(true);
		m_centrifuge.getSpeed().show(true);
		m_centrifuge.getTime().show(true);
		m_centrifuge.getTemp().show(true);
		m_centrifuge.getBackground().show(true);
		// The background is sent to the back so the speed, time and temperature figures draw on
		// top of it.
		m_centrifuge.getBackground().moveFrontBack(false);
		
		// The preferences array goes to the controller together with the state machine and the
		// centrifuge.
		new SetPreferenceController(m_stateMachine, m_centrifuge, preferences);
	}

	public void startCentrifuge() {
		// Switches to the top view: the panel is hidden, the rotor and both tubes are shown, and
		// the rotor animator is then started.
		m_centrifuge.setImage("centrifugetop.gif");
		m_centrifuge.getSpeed().show(false);
		m_centrifuge.getTime().show(false);
		m_centrifuge.getTemp().show(false);
		m_centrifuge.getBackground().show(false);
		m_centrifuge.getRotor().show(true);
		m_testTubes[0].show(true);
		m_testTubes[1].show(true);

		m_rotorAnimator = new RotorAnimator(m_centrifuge);
		m_rotorAnimator.start();
	}

	public void stopCentrifuge() {
		// Requires startCentrifuge to have run, because it quits the animator stored by that
		// method.
		m_rotorAnimator.quit();
		m_centrifuge.show(false);
		m_testTubes[0].show(false);
		m_testTubes[1].show(false);
		m_centrifuge.getRotor().show(false);
	}

	public void displayParticle(int index)
	{
		// Remembered so that a later setPreferences can hide this particle.
		m_index = index;
		m_particles[m_index].show(true);
	}

	public void initializeFinalResult()
	{
		// Hides particle 3, the last of the four, before any result is shown.
		m_particles[3].show(false);
	}
	
	public void displayFinalResult(int index)
	{
		// Index runs from 0 to 6 into the seven result panels; removeResult hides the same index.
		m_results[index].show(true);
	}

	public void removeResult(int index)
	{
		m_results[index].show(false);
	}

	/** Must implement this function to implement AnimatorSubscriber */
	public void publishEndOfAnimation(Content content) {
		// Passes true so the state machine may advance; the finished content is not examined.
		m_stateMachine.okToGoToNextState(true);
	}
}
