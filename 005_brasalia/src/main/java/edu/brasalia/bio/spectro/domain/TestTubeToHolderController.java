/*
 * Snaps a dragged test tube into the spectrophotometer's sample holder when it is dropped close
 * enough. The constructor subscribes to transform events from every tube in the rack, but only
 * drop events are acted on; the other callbacks are empty. An accepted drop moves the tube onto
 * the holder's center, hands it to the holder, stops listening to that tube, hides it and advances
 * the shared state machine.
 */
package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.StateMachine;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

import java.awt.Toolkit;
import java.awt.geom.AffineTransform;

public class TestTubeToHolderController implements TransformSubscriber
{
    // If testtube is within this many units from the center of the holder
    private float THRESHOLD = 15.0f;

    private StateMachine m_stateMachine;
    private SampleHolder m_sampleHolder;

    /**
     * @see edu.brasalia.bio.celldiv.domain.TransformSubscriber#publishPermittedUserTransforms(edu.brasalia.bio.celldiv.domain.Content)
     */
    public void publishPermittedUserTransforms(Content content) {}
    /**
     * @see edu.brasalia.bio.celldiv.domain.TransformSubscriber#publishTransform(edu.brasalia.bio.celldiv.domain.Content)
     */
    public void publishTransform(Content content) {}
    /**
     * @see edu.brasalia.bio.celldiv.domain.TransformSubscriber#publishDisabled(edu.brasalia.bio.celldiv.domain.Content)
     */
    public void publishDisabled(Content content) {}
    /**
     * @see edu.brasalia.bio.celldiv.domain.TransformSubscriber#publishSelect(edu.brasalia.bio.celldiv.domain.Content)
     */
    public void publishSelect(Content content) {}
    /**
     * @see edu.brasalia.bio.celldiv.domain.TransformSubscriber#publishDrop(edu.brasalia.bio.celldiv.domain.Content)
     */
    public void publishDrop(Content content)
    {
        TestTube tt = (TestTube) content.source;
        // A drop is accepted only if the tube's center lies between 0.1 and 15 units from the
        // holder's center and the holder is open and empty; for example, 10 units away passes,
        // while 20 units, or a tube already sitting on the center, does not.
        if(   m_sampleHolder.getCenter().distance(tt.getCenter()) < THRESHOLD
          && !m_sampleHolder.isClosed()
          && !m_sampleHolder.isOccupied() 
          && m_sampleHolder.getCenter().distance(tt.getCenter()) > .1d)
        {
            Toolkit.getDefaultToolkit().beep();
            AffineTransform txfm = new AffineTransform();
            // Shifting by the difference of the centers puts the tube's center exactly on the
            // holder's; with the holder at (100,50) and the tube at (92,56) the shift is (8,-6).
            txfm.setToTranslation(
                m_sampleHolder.getCenter().x - tt.getCenter().x, 
                m_sampleHolder.getCenter().y - tt.getCenter().y
            );
            tt.transform(txfm);
            tt.drop(m_sampleHolder.getCenter());
            tt.moveFrontBack(true);
            tt.setPermittedUserTransforms(0);
            m_sampleHolder.setTestTube(tt);
            // Once the holder has the tube, later drops of it must not be snapped again.
            tt.unsubscribeTransform(this);
            tt.show(false);
            // Permission is granted before next() so the transition is allowed.
            m_stateMachine.okToGoToNextState(true);
            m_stateMachine.next();
        }
    }
    /**
     * Constructor
     *
     * @param stateMachine Used to signal permission for state transition
     * @param sampleHolder The destination of the testtube
     * @param testTubes The array of test-tubes from which the testtube is dragged
     */
    public TestTubeToHolderController(
        StateMachine stateMachine, 
        SampleHolder sampleHolder, 
        TestTube [] testTubes)
    {
        m_stateMachine = stateMachine;
        m_sampleHolder = sampleHolder;
        // Every element must be non-null, or the subscription throws.
        for(int i = 0; i < testTubes.length; ++ i)
        {
            testTubes[i].subscribeTransform(this);
        }
    }
}
