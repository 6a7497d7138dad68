package edu.brasalia.bio.celldiv.domain;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A Centromere represents the chromosome centromere. It has a color.
 */

public class Centromere extends LabObject implements Cloneable {
    private Color m_color;

    /**
     * Holds a line that limits the centromere's horizontal movement.
     * null represents no specified path.
     */

    private Shape m_trajectory = null;

    /**
     * Remember whether this is on the left of pair.
     */

    private boolean m_isLeft;

    public Centromere(Rectangle2D.Float rect, Color color, boolean isLeft) {
        m_shape = new Ellipse2D.Float(rect.x,
                rect.y,
                rect.width,
                rect.height);
        this.m_color = color;
        m_isLeft = isLeft;
    }
    
    // Cloneable method:

    /**
     * the copy is never marked as the left one
     */

    public Object clone() throws CloneNotSupportedException {
        Centromere clone = (Centromere) super.clone();
        clone.m_isLeft = false;
        return clone;
    }

    // accessors

    public boolean isLeft() { return m_isLeft; }

    // setters

    public void setTrajectory(Shape trajectory) {
        // The line is cloned so that later changes to the caller's line do not move the
        // trajectory. Any other shape is rejected and the previous trajectory is kept.
        if (trajectory instanceof Line2D) {
            m_trajectory = (Shape) ((Line2D) trajectory).clone();
        } else {
            // only lines are accepted as trajectories
            System.out.println("Centromere.setTrajectory() not successful.");
        }
    }

    public void clearTrajectory() {
        m_trajectory = null;
    }
    
    // override from LabObject

    public void transform(AffineTransform transform) {
        // adjust horizontal translation
        if (m_trajectory != null) {
            // Only horizontal translation survives. The passed transform is overwritten with a
            // pure x translation, so its y part and any other parts are dropped. For example, with
            // a trajectory from x 100 to 200, a center at 190 and tx 30, the result would be 220,
            // so reqX becomes 10 and the center stops at 200.
            float tx = (float) transform.getTranslateX();
            // translate by original amount unless it exceeds trajectory
            float reqX = tx;
            // The cast requires the trajectory to be a Line2D.Float.
            Line2D.Float myLine = (Line2D.Float) m_trajectory;
            // Only the line's x extent is used; both ends take the top y of its bounds.
            Point2D.Float a = new Point2D.Float(
                    (float) myLine.getBounds2D().getX(),
                    (float) myLine.getBounds2D().getY());
            Point2D.Float b = new Point2D.Float(
                    (float) myLine.getBounds2D().getX() +
                    (float) myLine.getBounds2D().getWidth(),
                    (float) myLine.getBounds2D().getY());
            // c is the center after the requested move, and d is the current center.
            Point2D.Float c = getCenter();
            transform.transform(c, c);
            Point2D.Float d = getCenter();
            if (c.x < a.x) { reqX = a.x - d.x; }
            else if (c.x > b.x) { reqX = b.x - d.x; }
            transform.setToTranslation(reqX, 0);
        }
        super.transform(transform);
    }

    // getters

    public Color getColor() { return m_color; }
}
