/*
 * Relays whiteboard changes in two directions: it keeps separate listener lists for figure, view
 * and style events and fans each fired event out to them, and it also acts as such a listener
 * itself, applying each incoming event to the document it names. The fire methods pick the
 * listener method by comparing a method-name string, so a name that matches none of the listed
 * ones reaches no listener. Every incoming handler looks up the target document in the model by
 * the event's document ID, does nothing when no document matches, and otherwise passes false as
 * the last argument of the Document call. setModel has to run before any handler, since all of
 * them read wbModel_.
 */
package edu.brasalia.whiteboard;

import edu.brasalia.mde.MDEController;
import edu.brasalia.mde.collaboration.DocumentEvent;
import edu.brasalia.whiteboard.collaboration.FigureEvent;
import edu.brasalia.whiteboard.collaboration.FigureListener;
import edu.brasalia.whiteboard.collaboration.StyleEvent;
import edu.brasalia.whiteboard.collaboration.StyleListener;
import edu.brasalia.whiteboard.collaboration.ViewEvent;
import edu.brasalia.whiteboard.collaboration.ViewListener;
import edu.brasalia.whiteboard.figures.Figure;

import java.awt.geom.Point2D;
import java.util.Vector;

/**
 * The controller defines a common interface of WhiteBoEdu.
 * This helps controller (viewers, components) look the same to
 * a client.
 */

public abstract class WhiteBoardController
    extends MDEController
    implements FigureListener, ViewListener, StyleListener {

  private Vector fl_; // figure listener list
  private Vector vl_; // view listener list
  private Vector sl_; // style listener list

  /**
   * Typed reference to the same model handed to the base class in setModel; it stays null until
   * then.
   */
  protected WhiteBoardModel wbModel_;

  public WhiteBoardController() {
    fl_ = new Vector();
    vl_ = new Vector();
    sl_ = new Vector();
  }

  /**
   * Keeps the whiteboard-typed model for this class's own lookups, then lets the base class store
   * it as well, so both refer to one object.
   */
  public void setModel(WhiteBoardModel m) {
    wbModel_ = m;
    super.setModel(m);
  }

  /**
   * Vector allows duplicates, so adding a listener twice makes it receive each event twice;
   * removeElement then drops only the first occurrence.
   */
  public void addFigureListener(FigureListener l) {
    fl_.addElement(l);
  }

  public void removeFigureListener(FigureListener l) {
    fl_.removeElement(l);
  }

  public void addViewListener(ViewListener l) {
    vl_.addElement(l);
  }

  public void removeViewListener(ViewListener l) {
    vl_.removeElement(l);
  }

  public void addStyleListener(StyleListener l) {
    sl_.addElement(l);
  }

  public void removeStyleListener(StyleListener l) {
    sl_.removeElement(l);
  }

  /**
   * Calls the matching method on every registered figure listener in the order they were added;
   * for example "toFront" calls toFront(fe) on each one. With no listeners the loop never reads
   * methodName, but otherwise a null name fails on the first listener.
   */
  public void fireFigureEvent(FigureEvent fe, String methodName) {
    Vector v;
    // Copying the list under the lock means listeners added or removed while the loop runs,
    // including by a listener itself, do not change who receives this event.
    synchronized(this) {
      v = (Vector) fl_.clone();
    }
    for(int i = 0; i < v.size(); ++i) {
      FigureListener l = (FigureListener) v.elementAt(i);
      if(methodName.equals("createFigure")) {
        l.createFigure(fe);
      }
      else if(methodName.equals("modifyFigure")) {
        l.modifyFigure(fe);
      }
      else if(methodName.equals("transformFigure")) {
        l.transformFigure(fe);
      }
      else if(methodName.equals("deleteFigure")) {
        l.deleteFigure(fe);
      }
      else if(methodName.equals("clearFigures")) {
        l.clearFigures(fe);
      }
      else if(methodName.equals("setFigures")) {
        l.setFigures(fe);
      }
      else if(methodName.equals("group")) {
        l.group(fe);
      }
      else if(methodName.equals("ungroup")) {
        l.ungroup(fe);
      }
      else if(methodName.equals("toFront")) {
        l.toFront(fe);
      }
      else if(methodName.equals("toBack")) {
        l.toBack(fe);
      }
      else if(methodName.equals("setText")) {
        l.setText(fe);
      }
    }
  }

  /**
   * Same snapshot-and-dispatch scheme as fireFigureEvent, with only "setZoom" and "adjustView"
   * recognised.
   */
  public void fireViewEvent(ViewEvent ve, String methodName) {
    Vector v;
    synchronized (this) {
      v = (Vector) vl_.clone();
    }
    for (int i = 0; i < v.size(); ++i) {
      ViewListener l = (ViewListener) v.elementAt(i);
      if (methodName.equals("setZoom")) {
        l.setZoom(ve);
      }
      else if (methodName.equals("adjustView")) {
        l.adjustView(ve);
      }
    }
  }

  /**
   * Same snapshot-and-dispatch scheme for the six style method names; any other name is ignored
   * for each listener.
   */
  public void fireStyleEvent(StyleEvent se, String methodName) {
    Vector v;
    synchronized(this) {
      v = (Vector) sl_.clone();
    }
    for(int i = 0; i < v.size(); ++i) {
      StyleListener l = (StyleListener) v.elementAt(i);
      if(methodName.equals("changeColor")) {
        l.changeColor(se);
      }
      else if(methodName.equals("changeOuterColor")) {
        l.changeOuterColor(se);
      }
      else if(methodName.equals("changeFont")) {
        l.changeFont(se);
      }
      else if(methodName.equals("changeLineStyle")) {
        l.changeLineStyle(se);
      }
      else if(methodName.equals("changeThickness")) {
        l.changeThickness(se);
      }
      else if(methodName.equals("changeFillState")) {
        l.changeFillState(se);
      }
    }
  }

  /**
   * The figures of a document a peer opened come in the event's state, with the peer's IDs.
   */
  public void openDocument(DocumentEvent de) {
    super.openDocument(de);
    // The base class handles the event first; only afterwards is the document looked up, and the
    // event's state must be a Vector for the cast to succeed.
    Document document = (Document) wbModel_.getDocument(de.getDocumentID());
    if(document != null) {
      document.addFigures((Vector) de.getState(), false);
    }
  }

  /**
   * The event details are the new figures themselves, added as they arrive.
   */
  public void createFigure(FigureEvent fe) {
    String documentID = fe.getDocumentID();
    Document document = (Document) wbModel_.getDocument(documentID);
    if(document != null) {
      document.addFigures(fe.getEventDetails(), false);
    }
  }

  /**
   * The ID list and the figure details are handed over together, so the ID at each position is
   * paired with the detail at the same position; without IDs the event is dropped.
   */
  public void modifyFigure(FigureEvent fe) {
    String documentID = fe.getDocumentID();
    Document document = (Document) wbModel_.getDocument(documentID);
    if(document != null) {
      Vector ids = fe.getIDs();
      Vector vFigs = fe.getEventDetails();
      if(ids != null) {
        document.modifyFigures(ids, vFigs, false);
      }
    }
  }

  public void transformFigure(FigureEvent fe) {
    String documentID = fe.getDocumentID();
    Document document = (Document) wbModel_.getDocument(documentID);
    if (document != null) {
      Vector ids = fe.getIDs();
      Vector vFigs = fe.getEventDetails();
      if (ids != null) {
        // Unlike modify, the event's own ID is passed along with the figure IDs and details.
        document.transformFigures(fe.getEventID(), ids, vFigs, false);
      }
    }
  }

  public void setText(FigureEvent fe) {
    String documentID = fe.getDocumentID();
    Document document = (Document) wbModel_.getDocument(documentID);
    if (document != null) {
      Vector ids = fe.getIDs();
      Vector vFigs = fe.getEventDetails();
      if (ids != null) {
        // Text changes use the same ID-and-details pairing as modifyFigure.
        document.setText(ids, vFigs, false);
      }
    }
  }

  /**
   * Only the IDs matter here; any event details are not read.
   */
  public void deleteFigure(FigureEvent fe) {
    String documentID = fe.getDocumentID();
    Document document = (Document) wbModel_.getDocument(documentID);
    if (document != null) {
      Vector ids = fe.getIDs();
      if(ids != null) {
        document.removeFigures(ids, false);
      }
    }
  }

  /**
   * Clears the whole document; the event contributes nothing beyond its document ID.
   */
  public void clearFigures(FigureEvent fe) {
    String documentID = fe.getDocumentID();
    Document document = (Document) wbModel_.getDocument(documentID);
    if(document != null) {
      document.clearFigures(false);
    }
  }

  public void setFigures(FigureEvent fe) {

  }

  public void group(FigureEvent fe) {

  }

  public void ungroup(FigureEvent fe) {

  }

  public void toFront(FigureEvent fe) {
    String documentID = fe.getDocumentID();
    Document document = (Document) wbModel_.getDocument(documentID);
    if(document != null) {
      Vector ids = fe.getIDs();
      // Here the IDs go to the document without a null check, so a null list is passed through as
      // is.
      document.figureToFront(ids, false);
    }
  }

  public void toBack(FigureEvent fe) {
    String documentID = fe.getDocumentID();
    Document document = (Document) wbModel_.getDocument(documentID);
    if(document != null) {
      Vector ids = fe.getIDs();
      document.figureToBack(ids, false);
    }
  }

  /**
   * Each style handler follows this shape: look up the document, then apply one style property
   * read from the event to the figures whose IDs the event carries.
   */
  public void changeOuterColor(StyleEvent se) {
    String documentID = se.getDocumentID();
    Document document = (Document) wbModel_.getDocument(documentID);
    if(document != null) {
      document.changeOuterColor(se.getIDs(), se.getOuterColor(), false);
    }
  }

  public void changeColor(StyleEvent se) {
    String documentID = se.getDocumentID();
    Document document = (Document) wbModel_.getDocument(documentID);
    if(document != null) {
      document.changeColor(se.getIDs(), se.getColor(), false);
    }
  }

  public void changeFont(StyleEvent se) {
    String documentID = se.getDocumentID();
    Document document = (Document) wbModel_.getDocument(documentID);
    if(document != null) {
      document.changeFont(se.getIDs(), se.getFont(), false);
    }
  }

  public void changeLineStyle(StyleEvent se) {
    String documentID = se.getDocumentID();
    Document document = (Document) wbModel_.getDocument(documentID);
    if(document != null) {
      document.changeLineStyle(se.getIDs(), se.getLineStyle(), false);
    }
  }

  public void changeThickness(StyleEvent se) {
    String documentID = se.getDocumentID();
    Document document = (Document) wbModel_.getDocument(documentID);
    if(document != null) {
      document.changeThickness(se.getIDs(), se.getThickness(), false);
    }
  }

  public void changeFillState(StyleEvent se) {
    String documentID = se.getDocumentID();
    Document document = (Document) wbModel_.getDocument(documentID);
    if(document != null) {
      document.changeFillState(se.getIDs(), se.getFillState(), false);
    }
  }

  public void setZoom(ViewEvent ve) {
    String documentID = ve.getDocumentID();
    Document document = (Document) wbModel_.getDocument(documentID);
    if(document != null) {
      // Applies the zoom value from the event to the named document, which need not be the active
      // one.
      document.setZoomFactor(ve.getZoom(), false);
    }
  }

  public void adjustView(ViewEvent ve) {
    String documentID = ve.getDocumentID();
    Document document = (Document)wbModel_.getDocument(documentID);
    if(document != null) {
      // The scroll offsets from the event are applied to the document the event names.
      document.adjustView(ve.getScrollX(), ve.getScrollY(), false);
    }
  }

  /**
   * Hit-tests against the active document only; the model must have an active document when this
   * is called.
   */
  public Figure getFigureOn(Point2D.Float p){
    Document activeDocument = (Document) wbModel_.getActiveDocument();
    return activeDocument.getFigureOn(p);
  }

  public Document getActiveDocument(){
    return (Document) wbModel_.getActiveDocument();
  }

}
