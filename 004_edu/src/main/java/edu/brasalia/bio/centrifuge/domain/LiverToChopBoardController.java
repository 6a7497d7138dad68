package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

import java.awt.Toolkit;
import java.awt.geom.AffineTransform;

/**
 * LiverToChopBoardController.java
 *
 */

public class LiverToChopBoardController implements TransformSubscriber {
	
	private StateMachine m_stateMachine;
	private Liver m_liver;
	private Balance m_balance;
	private ChopBoard m_chopBoard;
	
	// When the liver is within this distance from the chop board, it will snap to it.
	private static final float THRESHOLD = 30.0f;
	
	/**
	 * Default constructor that creates the Controller linking 
	 * the Liver with the ChopBoard.
	 */
	
	public LiverToChopBoardController(StateMachine stateMachine, Liver liver, ChopBoard chopBoard, Balance balance) {
		m_stateMachine = stateMachine;
		
		m_liver = liver; 
		m_liver.subscribeTransform(this); // Subscribe to the liver's transform events.
		
		m_chopBoard = chopBoard;
		m_balance = balance;
	}
	
	/**
	 * Unused methods in the TransformSubscriber interface.
	 * 
	 */
    public void publishSelect(Content a) {/* Unimplemented. */}
    public void publishPermittedUserTransforms(Content a) {/* Unimplemented. */}
    public void publishDisabled(Content a) {/* Unimplemented. */}
      
    
    /**
     * Updates the balance reading while the liver is moved 
     * on or off the balance.
     * 
     * @param a
     */
    public void publishTransform(Content a) {
    	
    	// If the liver is moved away from the balance, set the weight to 0 and notify
    	// the view.
    	if ( m_balance.getCenter().distance(m_liver.getCenter()) > 5.0 ) {
    		// Runs on every transform of the liver. Within 5 units of the balance center it shows
    		// the liver's weight; otherwise it shows 0.
    		m_balance.weighObject(null);
    	}
    	else {
    		m_balance.weighObject(m_liver);
    	}
    	
    }
    
    /**
     * Overriding inherited method to define LiverToChopBoard 
     * controller specific behavior between Liver and ChopBoard.
     * 
     * @param a
     */
    public void publishDrop(Content a) {
    	
    	Liver liver = (Liver)(a.source);
    	
    	// Check that the liver is close enough to the chop board to snap.
    	if (m_chopBoard.getCenter().distance(m_liver.getCenter()) < THRESHOLD) {
    		
    		// Make sure the liver is not on top of the chop board.
    		if (m_chopBoard.getCenter().distance(m_liver.getCenter()) > .1) {
    		
    			// Beep once when snapped to the chopBoard.
    			Toolkit.getDefaultToolkit().beep();
        		
        		// Snap the liver onto the chop board.
        		AffineTransform a2 = new AffineTransform();
        		// The snap range here is 30, twice the balance's 15. Example: board center
        		// (300,120) and liver center (285,130) give a move of (15,-10).
        		a2.setToTranslation(m_chopBoard.getCenter().x - m_liver.getCenter().x, m_chopBoard.getCenter().y - m_liver.getCenter().y);
        		m_liver.transform(a2);
        		m_liver.drop(m_chopBoard.getCenter()); // snap
        		m_liver.moveFrontBack(true); // Make the LabObject move to front.
            	
        		// Remove any enabled user transforms and drops, and terminate subscription.
        		m_liver.setPermittedUserTransforms(0); 
        		// After unsubscribing, publishTransform stops too, so the balance reading is no
        		// longer updated by the liver.
        		m_liver.setDisabled(true);	
        		m_liver.unsubscribeTransform(this);
        		
    			// Allow the state to advance.
    			m_stateMachine.okToGoToNextState(true);
    			m_stateMachine.next();
    		}
    	}
    	else {
    		//Put liver back onto the balance.
    		 AffineTransform a2 =new AffineTransform();
    		 // A drop 30 or more units from the board returns the liver to the balance center, the
    		 // step it came from, not to its initial position.
    		 a2.setToTranslation(m_balance.getCenter().getX() -
    		                             liver.getCenter().getX(),
    		                             m_balance.getCenter().getY() -
    		                               liver.getCenter().getY() );
    		 liver.transform(a2);
    		                         
    	}
    }
}
