/*
 * Lets the user drag two test tubes into rotor holes. While a tube moves, it highlights the first
 * free hole a tube is over; on drop, it snaps the tube onto a free hole centroid and locks it
 * there. The position array records which hole each tube sits in and is shared by both callbacks.
 * When isDone finds the two holes four apart, the state machine is told it may advance. If the
 * second seated tube lands in any other hole, that tube is sent back beside the rotor to be
 * dragged again.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

public class TestTubeToRotorController implements TransformSubscriber {
    /**
     * Distance from a tube centre to a hole centroid below which the tube counts as over that
     * hole.
     */
    private static final float THRESHOLD = 30.0f;
    private StateMachine m_stateMachine;
    private Rotor m_rotor;
    private TestTube[] m_testTubes;
    private Point2D.Float[] m_holeCentroids;
    /**
     * Hole index for each of the two tubes, or -1 while the tube is not seated; the constructor
     * sets both to -1.
     */
    private int[] position = new int[2];
    /**
     * Counts isDone calls since the last reset; a value of 2 means the second seated tube has just
     * been checked.
     */
    private int m_count = 0;

    // -------------------------------------------------------------------------
    // TransformSubscriber Interface
    // -------------------------------------------------------------------------

    public void publishDisabled(boolean b) {
    }

    public void publishPermittedUserTransforms(Content content) {
    }

    public void publishSelect(Content content) {
    }

    /**
     * Scans holes in order and highlights the first hole that some tube is within THRESHOLD of and
     * that no tube occupies. The outer loop stops at that hole, so if none qualifies, i reaches
     * the hole count and highlightHole(-1) clears the highlight.
     */
    public void publishTransform(Content content) {

        boolean isHighlighting = false;
        int i;
        for (i = 0; i < m_holeCentroids.length; i++) {
            for (int j = 0; j < m_testTubes.length; j++) {
                boolean flag = true;
                // Each tube's transition is updated from the rotor centre and radius before its
                // distance to the hole is measured.
                m_testTubes[j].setTransition(m_rotor.getCenter(),
                        m_rotor.getRotorRadius());
                if (((float)m_testTubes[j].getCenter().distance(
                                        m_holeCentroids[i])) <THRESHOLD) {
		    for (int k = 0; k < m_testTubes.length; k++) {
                        if (position[k] == i) {
                            flag = false;
                            break;
                        }
                    }
                    if (flag) {
                        m_rotor.highlightHole(i);
                        isHighlighting = true;
                    }
                }
            }
            if (isHighlighting) {
                break;
            }
	}
	if (i == m_holeCentroids.length) {
	    m_rotor.highlightHole(-1);
	}
    }

    public void publishDrop(Content content) {
        // For example, a tube dropped within 30 units of hole 2 while hole 2 is free gets
        // position[j] = 2. It is then translated by the centroid minus its centre and locked with
        // transforms 0 and disabled.
        for (int i = 0; i < m_holeCentroids.length; i++) {
            for (int j = 0; j < m_testTubes.length; j++) {
                if (((float)m_testTubes[j].getCenter().distance(
                                        m_holeCentroids[i])) < THRESHOLD
                    && position[j] < 0) {
                    //check if one already position there...
                    boolean flag = false;
		    for (int k = 0; k < m_testTubes.length; k++) {
                        if (position[k] == i) {
                            flag = true;
			}
                    }
                    if (!flag) {
                        position[j] = i;
                        AffineTransform affinetransform = new AffineTransform();
                        affinetransform.setToTranslation((float)(m_holeCentroids[i].getX()-m_testTubes[j].getCenter().getX()),(float)(m_holeCentroids[i].getY()-m_testTubes[j].getCenter().getY()));
			m_testTubes[j].transform(affinetransform);
                        m_testTubes[j].setPermittedUserTransforms(0);
                        m_testTubes[j].setDisabled(true);
                        Toolkit.getDefaultToolkit().beep();
                    }

		    // isDone runs for any unseated tube near a hole, even when that hole was already
		    // taken, and each run bumps m_count.
		    boolean isDone = false;
		    if (isDone = isDone()) {
                        m_stateMachine.okToGoToNextState(true);
                        return;
		    } else {
                        if (!isDone) {
                            // Example: tube 0 is seated in hole 1, then tube 1 in hole 3. Since
                            // |1-3| is 2, not 4, and m_count is 2, the dragged tube is found in
                            // the array and dropped at x 550+1*50 = 600, y 200. It is then
                            // unseated and made draggable, with m_count set back to 1.
                            if (m_count == 2) {
                                int k1 = -1;
				for (int l = 0; l < m_testTubes.length; l++) {
                                    if (m_testTubes[l] == (TestTube)content.source) {
                                        k1 = l;
				    }
				}
			        int k2 = 550+k1*50;
			        ((TestTube)content.source).setDisabled(false);
				((TestTube)content.source).drop(new Point2D.Float(k2,200.0f));
                                position[k1] = -1;
                                ((TestTube)content.source).setPermittedUserTransforms(1);
                                m_count = 1;
			    }
                        }
		    }
                }
	    }
	}
    }


    /**
     * Increments m_count on every call, then reports true only when both tubes are seated in holes
     * whose indices differ by exactly four, for example holes 2 and 6.
     */
    public boolean isDone() {
	m_count++;
	return ((position[0] != -1)
		&& (position[1] != -1)
		&& (Math.abs(position[0]-position[1]) == 4));
    }





    // -------------------------------------------------------------------------
    // Initialization
    // -------------------------------------------------------------------------

    /**
     * Ctor.
     */
    public TestTubeToRotorController(StateMachine stateMachine,
                                     Rotor rotor,
                                     TestTube[] testTubes) {
        m_stateMachine = stateMachine;
	m_rotor = rotor;
	m_testTubes = testTubes;
        // Only the first two tubes are subscribed and reset, so the array passed in needs at least
        // two entries.
        for (int i = 0; i < 2; i++) {
            m_testTubes[i].subscribeTransform(this);
	    position[i] = -1;
	}
        // Hole centroids are taken from the rotor once, at construction.
        m_holeCentroids = rotor.getHoleCentroids();
    }

}
