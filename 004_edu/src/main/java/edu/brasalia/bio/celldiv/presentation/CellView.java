package edu.brasalia.bio.celldiv.presentation;

import edu.brasalia.bio.celldiv.domain.Cell;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.whiteboard.Document;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Point2D;

/**
 *  This is a view for cells.
 */
public class CellView
  extends LabObjectView
{
  private LineView m_line;
  private Area m_cellShapeL, m_cellShapeR;
  private CellView m_otherCellView;
  private boolean m_dontDraw = false;

  /**
   *  This view class constructor recieves the master document.
   */
  public CellView(Document doc, Cell cell)
  {
    super(doc, "round_cell", cell);
    // Assign the fill color.
    setColor(new Color(0.724f, 0.806f, 1.0f));
    // Assign the border.
    setLineWidth(7);
    setFillState(true);
    m_line = new LineView(m_document, cell.getGuideLine());
    m_line.confirmTransform();
  }

  /**
   *  This method recieves a pointer to the other CellView.
   */
  public void setTwinCellView(CellView mate)
  {
    m_otherCellView = mate;
    // Both shapes are captured as areas at the moment of pairing. The mate is hidden, so this view
    // alone paints both halves.
    m_cellShapeL = new Area(getShape(null));
    m_cellShapeR = new Area(mate.getShape(null));
    mate.dontDraw(true);
  }

  public void dontDraw(boolean flag)
  {
    m_dontDraw = flag;
  }

  /**
   *  This method draws the cell unless it is hidden.
   */
  public void draw(Graphics2D g)
  {
    // A hidden view skips painting only. It is still subscribed and keeps receiving model
    // messages.
    if (m_dontDraw) return;
    super.draw(g);
  }

  /**
   *  This method combines the two cell shapes at the end of cytokinesis to one.
   */
  public void publishDrop(Content c)
  {
    // The two areas exist only after setTwinCellView; without a twin the current shape is kept as
    // is.
    if (m_cellShapeR != null) {
      // The left area is cloned so that adding the right half does not change the stored left
      // area, which later transforms still use.
      shape_ =  (Area)m_cellShapeL.clone();
      ((Area)shape_).add(m_cellShapeR);
    }
    super.publishDrop(null);
  }

  /**
   *  This method transforms this view.
   */
  public void publishTransform(Content c)
  {
    // If it is the parent cell view not the daughter.
    if (m_otherCellView == null) {
      // A view without a twin is transformed like any other lab object view.
      super.publishTransform(c);
      return;
    }
    // Apply the new transform to the shape.
    if (lastestTransform_ != c.transform)
      lastestTransform_ = c.transform;
    if (lastestTransform_ != null) {

      m_cellShapeL = new Area(lastestTransform_.createTransformedShape
        (m_cellShapeL));
      AffineTransform flip = (AffineTransform)lastestTransform_.clone();
      // translate concatenates onto the copy. For a pure translation of (5, 3) the copy moves by
      // (-5, 6), so the right half mirrors the left in x.
      flip.translate(-lastestTransform_.getTranslateX() * 2.0,
        lastestTransform_.getTranslateY());
      m_cellShapeR = new Area(flip.createTransformedShape
        (m_cellShapeR));
    }
  }

  /**
   *  This method returns the point where the guide line starts.
   */
  public Point2D.Float getGuidanceCenter()
  {
    return new Point2D.Float(
      (float)m_line.getShape(null).getBounds2D().getCenterX(),
      (float)m_line.getShape(null).getBounds2D().getCenterY());
  }

  /**
   *  This method returns a pointer to the guide line.
   */
  public LineView getGuideLine()
  {
    return m_line;
  }
}
