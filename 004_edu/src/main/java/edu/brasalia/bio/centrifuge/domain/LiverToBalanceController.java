package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

import java.awt.Toolkit;
import java.awt.geom.AffineTransform;

/**
 * LiverToBalanceController.java
 *
 */

public class LiverToBalanceController implements TransformSubscriber {
	
	private StateMachine m_stateMachine;
	private Liver m_liver;
	private Balance m_balance;
	
	// When the liver is within this distance from the balance, it will snap to it.
	private static final float THRESHOLD = 15.0f;
	
	
	/**
	 * Default constructor that creates the Controller linking 
	 * the Liver with the Balance.
	 */
	
	public LiverToBalanceController(StateMachine stateMachine, Liver liver, Balance balance) {
		m_stateMachine = stateMachine;
		
		m_liver = liver; 
		m_balance = balance;
		
		// The subscription ends once the liver snaps, so later drops no longer reach this
		// controller.
		m_liver.subscribeTransform(this); // Subscribe to any transforms (i.e. drops) of the liver.
	}
	
	
	/**
	 * Unused methods in the TransformSubscriber interface. 
	 */
	public void publishPermittedUserTransforms(Content a) { /* Unimplemented. */ }
    public void publishSelect(Content a) { /* Unimplemented. */ }
    public void publishTransform(Content a) { /* Unimplemented. */ }
    public void publishDisabled(Content a) { /* Unimplemented. */ }
      
    
    /**
     * Overriding inherited method to define LiverToBalance controller 
     * specific behavior between Liver and Balance.
     * 
     * @param a
     */
    public void publishDrop(Content a) {
    	
    	// Retrieve the reference to the dropped liver. 
    	Liver liver = (Liver)(a.source);
    	
    	// Check that the liver is within the correct range to be dropped 
    	// onto the balance for snapping into place. 
    	if (m_balance.getCenter().distance(m_liver.getCenter()) < THRESHOLD) {
    		
    		// Publish the liver's weight to the balance views.
    		m_balance.weighObject(m_liver);
    		
    		// Make sure the liver is not in the snapped position.
    		if (m_balance.getCenter().distance(m_liver.getCenter()) > .1) { 
    		
    			// Beep once when snapped to the balance.
    			Toolkit.getDefaultToolkit().beep();
        		
        		// Snap the liver to the balance.  
        		AffineTransform b = new AffineTransform();
        		// weighObject runs before the 0.1 check, so a liver already centered still shows
        		// its weight. Example: balance center (200,100) and liver center (190,108) give a
        		// move of (10,-8).
        		b.setToTranslation(m_balance.getCenter().x - 
        		                   m_liver.getCenter().x, 
        		                   m_balance.getCenter().y - 
        		                   m_liver.getCenter().y);
        		m_liver.transform(b);
        		m_liver.drop(m_balance.getCenter()); // snap
        		m_liver.moveFrontBack(true); // Make the LabObject move to front.
            	
        		// Disable any further transforms, drops, and unsubscribe from Liver.
            	m_liver.setPermittedUserTransforms(0); 
            	// After the snap the user can no longer move the liver, and this controller stops
            	// listening. Another drop therefore cannot advance the state a second time.
            	m_liver.setDisabled(true);
            	m_liver.unsubscribeTransform(this);
            	
    			// Allow the state to advance.
    			m_stateMachine.okToGoToNextState(true);
    			// The permission flag is set just before next() is called.
    			m_stateMachine.next();
    		}
    	}
    	else {
    		//Put liver back to initial positoin.
    		 AffineTransform a2 =new AffineTransform();
    		 // Anything dropped 15 or more units from the balance goes back to the liver's initial
    		 // center. No drop() is called for this move.
    		 a2.setToTranslation((float)(liver.getInitialPosition().x -
    		                                liver.getCenter().getX()),
    		                                (float)(liver.getInitialPosition().y -
    		                                   liver.getCenter().getY() ) );
    		 liver.transform(a2);
    	}
	}
}
