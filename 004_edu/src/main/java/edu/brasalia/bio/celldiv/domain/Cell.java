/*
 * A cell drawn as an ellipse that holds a nucleus and a vertical guide line through its middle,
 * and that moves its nucleus with it on every transform.
 */
package edu.brasalia.bio.celldiv.domain;

import edu.brasalia.whiteboard.figures.Style;

import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class Cell extends LabObject implements Cloneable {
    protected Nucleus m_nucleus;
    protected Line m_line;

    public Cell(Rectangle2D.Float rect, Nucleus nucleus) {
        m_nucleus = nucleus;
        m_shape = new Ellipse2D.Float(rect.x,
                rect.y,
                rect.width,
                rect.height);
        // The line runs from the top edge to the bottom edge at the horizontal center: a rect at x
        // 10, y 20, width 100, height 60 gives (60, 20) to (60, 80).
        m_line = new Line(new Point2D.Float(rect.x+rect.width/2,rect.y),
                new Point2D.Float(rect.x+rect.width/2,rect.y+rect.height));
        m_line.setPermittedUserTransforms(0);
        Style s;
        // Content.Style starts with every field unset, so modifyStyle is given only the line style
        // pattern {8, 4}.
        s = new Content().new Style();
        s.setLineStyle(new float[] { 8, 4 });
        m_line.modifyStyle(s);
    }

    /**
     * clone method
     */

    public Object clone() throws CloneNotSupportedException {
        Cell cell = (Cell) super.clone();
        // The copy gets its own cloned nucleus and a new line built from the bounds, but that line
        // lacks the constructor's style and permitted-transform setting.
        cell.m_nucleus = (Nucleus) m_nucleus.clone();
        Rectangle2D.Float rect = getBounds2D();
        cell.m_line = new Line(new Point2D.Float(rect.x+rect.width/2,rect.y),
                new Point2D.Float(rect.x+rect.width/2,rect.y+rect.height));
        return cell;
    }
    
    public Nucleus getNucleus() { return m_nucleus; }
    public Line getGuideLine() { return m_line; }
    public void publishGuideLine(boolean show) { m_line.show(show); }

    /**
     * Move the nucleus along with the cell.
     */

    public void transform(AffineTransform transform) {
        m_nucleus.transform(transform);
        super.transform(transform);
    }
}
