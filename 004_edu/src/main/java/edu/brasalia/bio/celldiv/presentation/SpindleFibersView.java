package edu.brasalia.bio.celldiv.presentation;

import edu.brasalia.bio.BioLab;
import edu.brasalia.bio.celldiv.CellDivLab;
import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.SpindleFibers;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;
import edu.brasalia.bio.celldiv.domain.ViewSubscriber;
import edu.brasalia.whiteboard.Document;

import java.util.Vector;

/**
 *  This is a view for spindle fibers.
 */
public class SpindleFibersView
  implements ViewSubscriber, TransformSubscriber
{
  private LineView m_spindleL = null;
  private LineView m_spindleR = null;

  /**
   *  The model this view displays.
   */
  private SpindleFibers m_model;
  /**
   *  The master document, to which all the figures are added.
   */
  private Document m_document;
  /**
   *  A reference to the controller.
   */
  private BioLab m_controller;

  /**
   *  This class constructor recieves the master document and
   *  the model that it is to display.
   */
  public SpindleFibersView(Document doc, SpindleFibers model, BioLab controller)
  {
    m_model = model;
    m_controller = controller;
    m_document = doc;
    m_model.subscribeView(this);
    // This object is not a figure itself. It only manages the two line views built below from the
    // "L" and "R" lines.
    m_model.subscribeTransform(this);
    // Assign the line views.
    m_spindleL = new LineView(m_document, model.getSpindleFiberLine("L"));
    m_spindleR = new LineView(m_document, model.getSpindleFiberLine("R"));
  }

  /**
   *  Empty.
   */
  public void publishPermittedUserTransforms(Content c)
  {
  }

  /**
   *  Empty.
   */
  public void publishImage(Content c)
  {
  }

  /**
   *  Empty.
   */
  public void publishSelect(Content c)
  {
  }

  /**
   *  Empty.
   */
  public void publishTransform(Content c)
  {
  }

  /**
   *  This method adds or removes the figure from the document.
   */
  public void publishFigure(Content c)
  {
    if (((Boolean)c.data).booleanValue()) {
      // Both lines are added to the document before their transforms are confirmed.
      m_document.addFigure(m_spindleL, true);
      m_document.addFigure(m_spindleR, true);
      m_spindleL.confirmTransform();
      m_spindleR.confirmTransform();
    }
    else {
      // Both lines are removed in one call by their IDs.
      Vector v = new Vector();
      v.addElement(m_spindleL.getID());
      v.addElement(m_spindleR.getID());
      m_document.removeFigures(v, true);
    }
  }

  /**
   *  This method sets the spindle fiber lines to front or back of
   *  z order.
   */
  public void publishFrontBack(Content content) 
  {
    Vector v = new Vector();
    v.addElement(m_spindleL.getID());
    v.addElement(m_spindleR.getID());
    // Both lines move together, so they stay on the same side of the z order.
    if (((Boolean)content.data).booleanValue())
      m_document.figureToFront(v, true);
    else
      m_document.figureToBack(v, true);
  }

  /**
   *  Empty.
   */
  public void publishStyle(Content content) 
  {
  }

  /**
   *  Empty.
   */
  public void publishDisabled(Content c)
  {
  }

  /**
   *  This method removes the spindle fiber guide lines and tells
   *  the controller to finish anaphase.
   */
  public void publishDrop(Content c)
  {
    // Remove the spindle fiber lines.
    Vector v = new Vector();
    v.addElement(m_spindleL.getID());
    v.addElement(m_spindleR.getID());
    // The lines are removed before the controller is told to finish anaphase.
    m_document.removeFigures(v, true);
    // Fire a message back to the controller to finish anaphase.
    ((CellDivLab)m_controller).finishAnaphase();
  }
}
