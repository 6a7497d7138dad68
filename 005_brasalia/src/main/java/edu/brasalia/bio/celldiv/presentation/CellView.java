/*
 * Lets one cell view stand in for two while a cell divides. Once a twin view is linked, this view
 * hides the twin and keeps a separate outline for each cell. Every transform event moves the two
 * outlines in mirrored directions, and on drop the view redraws itself as the union of both.
 * Without a twin it behaves as a plain LabObjectView.
 */
package edu.brasalia.bio.celldiv.presentation;

import edu.brasalia.bio.celldiv.domain.Cell;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.whiteboard.Document;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Point2D;

public class CellView extends LabObjectView {
    private LineView m_line;
    /**
     * Set along with the twin but, unlike m_otherCellView, not cleared by removeTwinCellView, so
     * getOtherCellView still returns the twin afterwards.
     */
    private CellView m_otherCellView2;

    private CellView m_otherCellView;
    private Area m_cellShapeL;
    private Area m_cellShapeR;
    private boolean m_dontDraw = false;

    public void setTwinCellView(CellView otherCellView) {
        m_otherCellView = otherCellView;
        m_otherCellView2 = otherCellView;
        // Both outlines are snapshotted here; later transforms move these Area copies rather than
        // the views' own shapes.
        m_cellShapeL = new Area(getShape(null));
        m_cellShapeR = new Area(otherCellView.getShape(null));
        otherCellView.dontDraw(true);
    }

    public CellView getOtherCellView() {
        return m_otherCellView2;
    }

    /**
     * Expects a twin to have been set, since it un-hides the twin through m_otherCellView.
     */
    public void removeTwinCellView() {
        m_otherCellView.dontDraw(false);
        m_otherCellView = null;
        m_cellShapeL = null;
        m_cellShapeR = null;
    }

    public void dontDraw(boolean state) {
        m_dontDraw = state;
    }

    public void draw(Graphics2D d) {
        // While hidden, this view's cell is drawn by the linked view as part of the union.
        if (m_dontDraw) return;
        super.draw(d);
    }

    public void publishDrop(Content content) {
        if (m_cellShapeR != null) {
            // Cloning keeps m_cellShapeL unchanged, so the union does not pile up in it across
            // drops.
            shape_ = (Area) m_cellShapeL.clone();
            ((Area) shape_).add(m_cellShapeR);
        }
        super.publishDrop(null);
    }

    public void publishTransform(Content content) {
        if (m_otherCellView == null) {
            super.publishTransform(content);
            return;
        }

        if (lastestTransform_ != content.transform) {
            lastestTransform_ = content.transform;
        }

        if (lastestTransform_ != null) {
            m_cellShapeL = new Area(lastestTransform_.createTransformedShape(
                    m_cellShapeL));
            AffineTransform trs = (AffineTransform) lastestTransform_.clone();
            // For a pure translation (tx, ty) this gives (-tx, 2*ty), so the animator's (-8, 0)
            // step moves the right outline by (+8, 0), mirroring the left one.
            trs.translate(-2 * trs.getTranslateX(), trs.getTranslateY());
            m_cellShapeR = new Area(trs.createTransformedShape(m_cellShapeR));
        }
    }

    public Point2D.Float getGuidanceCenter() {
        return new Point2D.Float((float) m_line.getShape(null).getBounds2D().getCenterX(),
                (float) m_line.getShape(null).getBounds2D().getCenterY());
    }

    public LineView getGuideLine() {
        return m_line;
    }

    public CellView(Document document, Cell model) {
        super(document, "round_cell", model);
        setColor(new Color(0.724f, 0.806f, 1f));
        setLineWidth(7);
        setFillState(true);
        // The guide line view is built from the model's guide line and committed at once.
        m_line = new LineView(m_document, model.getGuideLine());
        m_line.confirmTransform();
    }
}
