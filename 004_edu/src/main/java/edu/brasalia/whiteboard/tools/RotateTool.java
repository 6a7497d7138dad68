package edu.brasalia.whiteboard.tools;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.gui.MouseToolBar;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.WhiteBoardModel;
import edu.brasalia.whiteboard.collaboration.FigureEvent;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.TransformParm;
import edu.brasalia.whiteboard.figures.WBText;
import edu.brasalia.whiteboard.gui.DocumentCanvas;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.Vector;

/**
 * Rotates the selected figures about the center of the figure the cursor was near when the button
 * went down. status_ goes 0 → 8 (resting near a figure) → 9 (pressed) → 10 (dragged at least
 * once). Release returns it to 0.
 */
public class RotateTool extends FigureTool
{
  transient Figure curServingFigure_;
  transient int curResizeDirection_;
  transient Point2D.Float startPoint_ = new Point2D.Float(0.0f, 0.0f);
  transient Point2D.Float endPoint_ = new Point2D.Float(0.0f, 0.0f);
  transient Point2D.Float centerPoint_ = new Point2D.Float(0.0f, 0.0f);
  
  public RotateTool(MDEModel model, MouseToolBar mtb)
  {
    super(model, mtb);
  }
  
  public int getDefaultCursor()
  {
    return Cursor.DEFAULT_CURSOR;
  }

  /**
   * Turns the model's rotate flag on when this tool is picked. endSelected turns it off again.
   */
  public void actionPerformed(ActionEvent e)
  {
    super.actionPerformed(e);
	WhiteBoardModel m = (WhiteBoardModel)mdeModel_;
	m.setRotate(true);
  }

  /**
   * Leaving the tool mid-drag commits the selection with no angle list, unlike mouseReleased.
   */
  public void endSelected()
  {
    // Clean up, etc...
    activeDoc_ = mdeModel_.getActiveDocument();
    Vector valueid = new Vector();
		
    if(status_ == 10)
      {
	//add the trasnformed figures to the vector of figures
	Vector figs = ((Document)activeDoc_).getSelectedFigures();
	
	for(int i = 0; i < figs.size(); i++)
	  {
	    valueid.addElement(((Figure)figs.elementAt(i)).getID());
	  }

	//commit the moved figure for version control
	((Document)activeDoc_).transformFigures(FigureEvent.CON_TRANSFORM_FIGURE,valueid,null,true);

      }
	WhiteBoardModel m = (WhiteBoardModel)(activeDoc_.getBean().getModel());
	m.setRotate(false);
	
    // reset back to IDLE state.
    curServingFigure_ = null;
    status_ = 0;
  }

  public void mousePressed(MouseEvent e)
  {
    // See if the mouse pressed is closed to any selection.
    // If so, then go into ROTATION mode

    activeDoc_ = mdeModel_.getActiveDocument();

    Object o = e.getSource();
    Document d;

    if( o instanceof DocumentCanvas)
      {
        DocumentCanvas sheet = (DocumentCanvas) o;
        d = sheet.getDocument();

        Point2D.Float p = new Point2D.Float();

        try
	  {
	    sheet.getTransform().inverseTransform(e.getPoint(), p);
	  }
        catch(Exception ex)
	  {
	    System.out.println("Could not edit due to invalid transform...");
	    return;
	  }
	
        switch(status_)
	  {
	    // mouse pressed to just select something.
	  case 0:
        
	    //select a figure only if the current figure is not in the active selection
            Figure f = d.getFigureOn(p);
            // Pressing on a figure that is already selected leaves the current selection
            // unchanged.
            if(((Document)activeDoc_).getSelectedFigures().contains(f)) break;
            if(f != null)
	      {
		((Document)activeDoc_).unselectAllFigures();
		((Document)activeDoc_).selectFigure(f);
	      }
            else
	      {
		if(mtb_!=null)
		  {
		  }
	      }
	    break;
	    
	    // start rotating around the center of the figure near the cursor
	  case 8:
	    //	You can only draw on the same document as with the current figure,
	    //	otherwise abort.
	    if(d != activeDoc_) return;
	    // startPoint_ and centerPoint_ stay fixed for the whole drag. curServingFigure_ comes from
	    // mouseMoved, the only place that sets status_ to 8.
	    startPoint_ = p;
	    centerPoint_ = curServingFigure_.getCenterPoint();
	    status_ = 9;
	    break;
	  }
      }
  }

  public void mouseReleased(MouseEvent e)
  {
    activeDoc_ = mdeModel_.getActiveDocument();
    // user has released the mouse button after move/resize/rotate/etc
    // So we go back to STATE_IDEL mode
    Vector figureid = new Vector();

    Vector value = new Vector();
		
    if(status_ == 10)
      {
	//add the trasnformed figures to the vector of figures
	Vector figs = ((Document)activeDoc_).getSelectedFigures();
	
	for(int i = 0; i < figs.size(); i++)
	  {
	    Figure f = ((Figure)figs.elementAt(i));
	    figureid.addElement(f.getID());
	    // The value list runs parallel to figureid: text figures carry their text rotation angle,
	    // all other figures a null.
	    if(f instanceof WBText)
	      {
		WBText wbText = (WBText)f;
		Double rotateangle = new Double(wbText.getTextRotationAngel());
		value.addElement(rotateangle);
	      }
	    else
	      {
		value.addElement(null);
	      }
	  }
	//commit the moved figure for version control
	((Document)activeDoc_).transformFigures(FigureEvent.CON_TRANSFORM_FIGURE,figureid,value,true);
      }

    curServingFigure_ = null;
    status_ = 0;
  }
  
  public void mouseDragged(MouseEvent e)
  {
  	float degree1;
	float degree2;
    // dragging = moving stuff.
    activeDoc_ = mdeModel_.getActiveDocument();

    Object o = e.getSource();

    if( o instanceof DocumentCanvas)
      {
        DocumentCanvas sheet = (DocumentCanvas) o;
        sheet.getDocument();

        // Drags left of or above the canvas origin are ignored.
        if( e.getPoint().getX() < 0 || e.getPoint().getY() < 0)
	  return;
		
        Point2D.Float p = new Point2D.Float();
        try
	  {
	    sheet.getTransform().inverseTransform(e.getPoint(), p);
	  }
        catch(Exception ex)
	  {
	    System.out.println("Could not edit due to invalid transform...");
	    return;
	  }
	
	{
	  Vector figureid;
	  Vector transformparm;
	  TransformParm parm;
	  Figure f;
	  Vector figs;
	  
	  switch(status_)
	    {
	    case 9:
	    case 10:
	      //figure out the degree we should rotate
	      
	      // No angle is defined at the center point, so such a drag event is skipped.
	      if(p.distance(centerPoint_) == 0.0 || startPoint_.distance(centerPoint_) == 0.0) break;
	      degree2 = (float) ((float)p.getX() - centerPoint_.getX());
          degree2 = degree2 / (float) p.distance(centerPoint_);
          degree2 = (float) java.lang.Math.acos(degree2);
          if((float)p.getY() - (float)centerPoint_.getY() < 0.0f)
	      {
	        degree2 = (float)(java.lang.Math.PI * 2.0 - degree2);
          }

	      // compute the angle of the start point
		  degree1 = (float) ((float)startPoint_.getX() - centerPoint_.getX());
		  degree1 = degree1 / (float) startPoint_.distance(centerPoint_);

		  degree1 = (float) java.lang.Math.acos(degree1);

		  if((float)startPoint_.getY() - (float)centerPoint_.getY() < 0.0f)
		    {
		      degree1 = (float)(java.lang.Math.PI * 2.0 - degree1);
		    }
	      
	      // The angle is taken from the press point, not from the last drag event, so each preview
	      // carries the whole rotation so far. Start at π/2 and cursor at π gives π/2. Crossing
	      // the zero direction can give a value near ±2π, which is the same turn.
	      parm = new TransformParm(2, (degree2-degree1));
			
	      figureid = new Vector();
	      transformparm = new Vector();
	      figs = ((Document)activeDoc_).getSelectedFigures();
	      
	      for(int i = 0; i < figs.size(); i++)
		{
		  f = (Figure) figs.get(i);
		  figureid.addElement(f.getID());
		  // Only previews are sent while dragging. The commit happens on release or when the tool
		  // is left.
		  transformparm.addElement(f.previewTransform(parm));
		}
	      ((Document)activeDoc_).transformFigures(FigureEvent.PRE_TRANSFORM_FIGURE,figureid,transformparm,true);

	      // Reaching 10 records that a drag happened, so release commits only then.
	      status_ = 10;
	      break;
	    }
	}
      }
  }

  public void mouseMoved(MouseEvent e)
  {
    activeDoc_ = mdeModel_.getActiveDocument();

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
	    System.out.println("Could not edit due to invalid transform...");
	    return;
	  }
	
        Figure f = ((Document)activeDoc_).getFigureNear(p);
        if( f != null)
	  {
	    activeDoc_ = d;

	    curServingFigure_ = f;

	    // Every mouse move overwrites status_, so a press rotates only if the cursor last rested
	    // near a figure.
	    status_ = 8;
	    sheet.setCursor(new Cursor(Cursor.HAND_CURSOR));
	  }
		else
			{
				//if nothing is found to be near the cursor,
				status_ = 0;
				sheet.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
      }
  }
}
