/*
 * Lets the user select, move, resize and edit figures in place on a document canvas, using a small
 * state machine in status_ that the mouse handlers share. mouseMoved decides what the next press
 * will do: 3 near a figure for resize, 1 over a selected figure for move, 0 otherwise.
 * mousePressed turns that into an armed drag (2 or 4) or into EDITING. mouseDragged sends
 * PRE_TRANSFORM_FIGURE previews and moves to 11 or 12, and mouseReleased or endSelected commits
 * them with CON_TRANSFORM_FIGURE. startPoint_ and curServingFigure_ carry the press point and the
 * target figure between calls, so a drag only acts after the matching move and press.
 */
package edu.brasalia.whiteboard.tools;

import edu.brasalia.bio.gui.BioFigureToolBar;
import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.gui.MouseToolBar;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.collaboration.FigureEvent;
import edu.brasalia.whiteboard.figures.Editable;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.TransformParm;
import edu.brasalia.whiteboard.figures.WBPolyFigure;
import edu.brasalia.whiteboard.gui.DocumentCanvas;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.Vector;

public class SelectTool extends FigureTool implements Serializable
{
  /**
   * Figure found by the last mouseMoved, or the figure being edited; case 3 in mousePressed and
   * the scale drag read it, so it must be set before those states are reached.
   */
  transient Figure curServingFigure_;
  /**
   * Cursor type returned by getResizeCursor for the hovered figure; it is shown on the canvas
   * while status_ is 3.
   */
  transient int curResizeDirection_;
  /**
   * Document-space point of the last press. Every drag event measures from it, so each preview
   * covers the whole distance from the press, not just the step since the previous drag event.
   */
  transient Point2D.Float startPoint_ = new Point2D.Float(0.0f, 0.0f);
  transient Point2D.Float endPoint_ = new Point2D.Float(0.0f, 0.0f);
  
  /**
   * Class of the figure last added with a shift-click; it decides whether the next shift-click
   * loads a property sheet or removes it.
   */
  private Class selectedFigureType_;
  /**
   * Status while an Editable figure is being edited in place; mouseMoved ignores the pointer in
   * this state and mouseReleased keeps it.
   */
  public static final int EDITING = 15;

  public SelectTool(MDEModel model, MouseToolBar mtb)
  {
    super(model, mtb);
    m_DefaultCursorOnCanvas = Cursor.DEFAULT_CURSOR;
  }

  public int getDefaultCursor()
  {
    return Cursor.DEFAULT_CURSOR;
  }

  public void endSelected()
  {
    // Clean up, etc...
    activeDoc_ = mdeModel_.getActiveDocument();

    // 11 and 12 mean a move or scale preview was sent but not committed, so switching tools
    // mid-drag commits the preview instead of leaving it pending.
    if(status_ == 11 || 
       status_ == 12)
      {
	//add the trasnformed figures to the vector of figures
	Vector figureid = new Vector();
	Vector figs = ((Document)activeDoc_).getSelectedFigures();
	
	for(int i = 0; i < figs.size(); i++)
	  {
	    figureid.addElement(((Figure)figs.elementAt(i)).getID());
	  }
	
	//commit the moved figure for version control
	((Document)activeDoc_).transformFigures(FigureEvent.CON_TRANSFORM_FIGURE,figureid,null,true);
      }
    else if(status_ == EDITING)
      {
        ((Editable)curServingFigure_).setEditing(false, null, null);
      }

    // reset back to IDLE state.
    curServingFigure_ = null;
    // This also leaves EDITING, so the next press starts from idle.
    status_ = 0;
  }

  public void mousePressed(MouseEvent e)
  {
    activeDoc_ = mdeModel_.getActiveDocument();

    Object o = e.getSource();
    Document d;

    if (o instanceof DocumentCanvas) {
      DocumentCanvas sheet = (DocumentCanvas) o;
      d = sheet.getDocument();

      Point2D.Float p = new Point2D.Float();
      
      try {
        // Mouse points are in canvas pixels; inverting the canvas transform gives document
        // coordinates, which the figure lookups and startPoint_ need. A non-invertible transform
        // aborts the press.
        sheet.getTransform().inverseTransform(e.getPoint(), p);
      }
      catch (Exception ex) {
        System.out.println(
            "Could not edit due to invalid transform...");
        return;
      }
      
      // A shift-click adds the figure under the point to the selection without clearing it and
      // without changing status_, so no drag is armed by it.
      if (e.isShiftDown()) {
        Figure f = d.getFigureOn(p);
        if (f != null) {
          ((Document)activeDoc_).selectFigure(f);

          if(selectedFigureType_ == null) {
            // add property sheet to the Bean
            activeDoc_.getBean().getView().setPropertyEditor(f);
          }
          else {
            // A figure of a different class than the last shift-clicked one drops the property
            // sheet rather than showing it for just one of them.
            if(selectedFigureType_ != f.getClass()) {
              // remove and reload property sheet
              activeDoc_.getBean().getView().removePropertyEditor();
            }
          }

          selectedFigureType_ = f.getClass();
        }
        return;
      }

      switch (status_) {
        // No break: after the edit is ended, the press is handled like an idle press.
        case EDITING:
          ((Editable) curServingFigure_).setEditing(false, null, null);
        case 0:
          try {
            ((Document)activeDoc_).unselectAllFigures();
            Figure f = ((Document)activeDoc_).getFigureOn(p);
            // Pressing on empty space clears the selection and the property sheet, and status_ is
            // left as it was.
            if(f == null) {
              activeDoc_.getBean().getView().removePropertyEditor();
              break;
            } else {
              f.select();  //add the blue frame
              ((Document)activeDoc_).selectFigure(f);
            }

            // Status 2 means a figure is pressed, and a drag from startPoint_ will move the
            // selection.
            status_ = 2;
            startPoint_ = p;

            // add property sheet to the Bean
            activeDoc_.getBean().getView().setPropertyEditor(f);

            // A press inside an Editable figure that is not a WBPolyFigure and not on its outline
            // starts in-place editing. A press on the outline keeps status 2, so the figure can
            // still be dragged.
            if (!(f instanceof WBPolyFigure)
                    && f instanceof Editable
                    && !f.onOutline(p)) {
              // then this is a text editor, kind of thing
              curServingFigure_ = f;
              activeDoc_ = d;
              status_ = EDITING;
              ((Editable) f).setEditing(true, sheet, d);
            }
          }
          catch (Exception ex) {
            System.out.println(
                "exception encountered while trying to select.");
            ex.printStackTrace();
          }
          break;
        // Reached when mouseMoved found the point over an already selected figure; the press keeps
        // the selection and arms a move.
        case 1:
          // You can only draw on the same document as with the current figure,
          // otherwise abort.
          if (d != activeDoc_) {
            return;
          }

          startPoint_ = p;
          status_ = 2;
          break;
        case 3:
          // You can only draw on the same document as with the current figure,
          // otherwise abort.
          if (d != activeDoc_) {
            return;
          }

          startPoint_ = p;

          // Scale setup: each other selected figure computes its original point from the hovered
          // figure's value ac, and every figure computes its prefix and suffix transforms. This
          // lets the one parm from computeScaleTransform be previewed on each of them.
          int ac = curServingFigure_.getOriginalPos();
          Vector sel = ((Document)activeDoc_).getSelectedFigures();
          if (sel == null) {
            return;
          }

          Figure tempFigure;
          for (int i = 0; i < sel.size(); i++) {
            tempFigure = (Figure) sel.elementAt(i);
            if (tempFigure != curServingFigure_) {
              tempFigure.computeOriginalPoint(ac);
            }
            tempFigure.computePrefixAndSuffixTransform();
          }

          // Status 4 arms a scale drag.
          status_ = 4;
      }

      // The early returns skip this, so activeDoc_ switches to the canvas's document only after a
      // completed press.
      activeDoc_ = d;
    }
  }

  public void mouseReleased(MouseEvent e)
  {
    // Implements mouseReleased
    // Clean up, etc...
    activeDoc_ = mdeModel_.getActiveDocument();

    if(status_ == 12 || 
       status_ == 11)
      {
	//add the trasnformed figures to the vector of figures
	Vector figureid = new Vector();
	Vector figs = ((Document)activeDoc_).getSelectedFigures();
	
	for(int i = 0; i < figs.size(); i++)
	  {
	    Figure f = ((Figure)figs.elementAt(i));
	    figureid.addElement(f.getID());
	  }
	
	//commit the moved figure for version control
	((Document)activeDoc_).transformFigures(FigureEvent.CON_TRANSFORM_FIGURE,figureid,null,true);
      }
	   	
    // reset back to IDLE state unless a figure is being edited. The selection stays, so the edit and property commands act on it;
    // in the Bio labs it is cleared, so every press on a lab object runs its select().
    if (status_ != EDITING) {
      curServingFigure_ = null;
      status_ = 0;
    }
    if (mtb_ instanceof BioFigureToolBar) ((Document)activeDoc_).unselectAllFigures();
  }

  public void mouseDragged(MouseEvent e)
  {
      // dragging = moving stuff.
    activeDoc_ = mdeModel_.getActiveDocument();

    Object o = e.getSource();

    if (o instanceof DocumentCanvas) {
      DocumentCanvas sheet = (DocumentCanvas) o;
      sheet.getDocument();

      // Negative canvas coordinates, with the pointer dragged off the canvas, are ignored, so the
      // preview stays where it last was.
      if (e.getPoint().getX() < 0 || e.getPoint().getY() < 0) {
        return;
      }

      Point2D.Float p = new Point2D.Float();
      try {
        sheet.getTransform().inverseTransform(e.getPoint(), p);
      }
      catch (Exception ex) {
        System.out.println("Could not create due to invalid transform...");
        return;
      }

      Vector figureid;
      Vector transformparm;
      Figure f;

      switch (status_) {
        case 11:
        // Move: the parm carries the offset from the press point. For example, a press at (10,20)
        // and a drag to (15,18) gives (5,-2).
        case 2:
          // moving stuff around here...
          TransformParm parm = new TransformParm(1, 
                  (float) (p.getX() - startPoint_.getX()),
                  (float) (p.getY() - startPoint_.getY()));
          figureid = new Vector();
          transformparm = new Vector();
          Vector figs = ((Document)activeDoc_).getSelectedFigures();
          for (int i = 0; i < figs.size(); i++) {
            f = (Figure) figs.elementAt(i);
            figureid.addElement(f.getID());
            transformparm.addElement(f.previewTransform(parm));
          }
          ((Document)activeDoc_).transformFigures(FigureEvent.PRE_TRANSFORM_FIGURE, figureid,
                  transformparm, true);

          // 11 marks a pending move preview. mouseReleased commits only in 11 or 12, so a press
          // without a drag commits nothing.
          status_ = 11;
          break;
        case 4:
        case 12:
          // Scale: the hovered figure derives the parm from the press point and the current point,
          // and the same parm is previewed on every selected figure.
          parm = curServingFigure_.computeScaleTransform(startPoint_,
                  p);

          figureid = new Vector();
          transformparm = new Vector();
          figs = ((Document)activeDoc_).getSelectedFigures();
          for (int i = 0; i < figs.size(); i++) {
            f = (Figure) figs.elementAt(i);
            figureid.addElement(f.getID());
            transformparm.addElement(f.previewTransform(parm));
          }
          ((Document)activeDoc_).transformFigures(FigureEvent.PRE_TRANSFORM_FIGURE, figureid,
                  transformparm, true);

          status_ = 12;
          break;
      }
    }
  }

  public void mouseMoved(MouseEvent e)
  {
    activeDoc_ = mdeModel_.getActiveDocument();
    // While editing, hovering must not change status_ or the cursor.
    if (status_ == EDITING)
      return;

    // check out the document, and move to the coordinate specified by the
    // current cursor.
    Object o = e.getSource();
    Document d;

    if( o instanceof DocumentCanvas)
    {
      DocumentCanvas sheet = (DocumentCanvas) o;
      d = sheet.getDocument();

      if( e.getPoint().getX() < 0 || e.getPoint().getY() < 0)
	      return;
      Point2D.Float p = new Point2D.Float();
      try
	    {
	      sheet.getTransform().inverseTransform(e.getPoint(), p);
	    }
      catch(Exception ex)
	    {
	      System.out.println("Could not create due to invalid transform...");
	      return;
	    }

      // The near-figure test comes first, so a point near a figure wins over the selected-figure
      // move test below.
      Figure f = ((Document)activeDoc_).getFigureNear(p);
      if( f != null)
	    {
	      activeDoc_ = d;

	      curServingFigure_ = f;

	      curResizeDirection_ = f.getResizeCursor(p);
	      status_ = 3;
	      sheet.setCursor(new Cursor(curResizeDirection_));
	    }
      else
      {
          //not on (or near) an existing figure
        f = ((Document)activeDoc_).getSelectedFigureOn(p);
        if( f != null)
        {
          activeDoc_ = d;
          curServingFigure_ = f;
          // Status 1 means the next press will move the selection.
          status_ = 1;
          sheet.setCursor(new Cursor(Cursor.MOVE_CURSOR));
        }
        else
        {
          //no luck, treat mouse as normal
          activeDoc_ = d;
          curServingFigure_ = null;
          status_ = 0;
          sheet.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      
      }
    }
  }
}
