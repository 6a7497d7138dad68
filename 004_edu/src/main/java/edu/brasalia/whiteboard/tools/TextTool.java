/*
 * Creates a text figure by pressing and dragging. mousePressed builds a WBText at the press point
 * that is not yet in the document (status 6). The first drag gives it a rectangle, adds it to the
 * document and selects it (status 7), and later drags send the new rectangle through
 * modifyFigures. The release commits it with a state change from NEW to NORMAL. newText and
 * startPoint_ carry the figure and the press point between the handlers, and a click without a
 * drag never adds a figure, because the release drops newText.
 */
package edu.brasalia.whiteboard.tools;

import edu.brasalia.mde.MDEModel;
import edu.brasalia.mde.gui.MouseToolBar;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.WBText;
import edu.brasalia.whiteboard.gui.DocumentCanvas;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

public class TextTool extends FigureTool
{
  transient WBText newText = null; //the text object 
  transient Point2D.Float startPoint_; //the starting clicked point where to start the text field
  
  public TextTool(MDEModel model, MouseToolBar mtb)
  {
    super(model, mtb);
    m_DefaultCursorOnCanvas = Cursor.CROSSHAIR_CURSOR;
  }

  public int getDefaultCursor()
  {
    return Cursor.CROSSHAIR_CURSOR;
  }

  public void endSelected()
  {
    // Clean up, etc...
    activeDoc_ = mdeModel_.getActiveDocument();
    
    //commit the text figure if it is still in the interactive state
    if( newText != null && status_ == 7 ) 
      {
        // The state change from NEW to NORMAL, sent through modifyFigures, is what finishes the
        // figure. It is sent only when a drag has already added it (status 7).
        Vector valueid = new Vector(1);
        Vector arglist = new Vector(1);
        valueid.addElement(newText.getID());
        arglist.addElement(new PropertyChangeEvent(this,"state",
                new Integer(Figure.NEW),new Integer(Figure.NORMAL)));
        ((Document)activeDoc_).modifyFigures(valueid,arglist,true);
        
        // Cleared so that a later release or press cannot commit the same figure again.
        newText = null;
        status_ = 0;
      }
  }

  public void mousePressed(MouseEvent e)
  {
    activeDoc_ = mdeModel_.getActiveDocument();

    Object o = e.getSource();

    if (o instanceof DocumentCanvas) {
      DocumentCanvas sheet = (DocumentCanvas) o;

      sheet.getDocument();

      Point2D.Float p = new Point2D.Float();
      AffineTransform t = sheet.getTransform();

      try {
        t.inverseTransform(e.getPoint(), p);
      }
      catch (Exception ex) {
        System.out.println("Could not transform...");
        System.out.println(t);
        return;
      }

      //commit the previous text figure if it is still in the interactive state
      if( newText != null && status_ == 7 ) 
      {
        // Covers a press that arrives while a figure is still in status 7 because no release
        // finished it.
        Vector valueid = new Vector(1);
        Vector arglist = new Vector(1);
        valueid.addElement(newText.getID());
        arglist.addElement(new PropertyChangeEvent(this,"state",
            new Integer(Figure.NEW),new Integer(Figure.NORMAL)));
        
        ((Document)activeDoc_).modifyFigures(valueid,arglist,true);
      }
      
      ((Document)activeDoc_).unselectAllFigures();

      // new text editor creation.
      status_ = 6;
      // Status 6: the figure exists but is not in the document yet; mouseDragged adds it.
      startPoint_ = p;
      // Zero width and height here; the first drag sets the real rectangle.
      newText = new edu.brasalia.whiteboard.figures.WBText(
          startPoint_, 0f, 0f);
      // Keeps on the figure the same canvas transform that was used to convert p.
      newText.setDisplayTransform(t);

      // add property sheet to the Bean
      activeDoc_.getBean().getView().setPropertyEditor(newText);
    }
  }

  public void mouseReleased(MouseEvent e)
  {
    activeDoc_ = mdeModel_.getActiveDocument();
  
    // Only status 7 figures were added to the document, so only they are committed; in any other
    // state newText is just dropped. status_ is not reset, and the next press sets it to 6 again.
    if(status_ == 7)
    {
      if( newText != null ) 
      {
        Vector valueid = new Vector(1);
        Vector arglist = new Vector(1);
        valueid.addElement(newText.getID());
      
        arglist.addElement(new PropertyChangeEvent(this,"state",
                new Integer(Figure.NEW),new Integer(Figure.NORMAL)));
      
        ((Document)activeDoc_).modifyFigures(valueid,arglist,true);	  
      }	
    
      newText = null;
    }
    else
    {
      newText = null;
    }
  }

  public void mouseDragged(MouseEvent e)
  {
    activeDoc_ = mdeModel_.getActiveDocument();

    Object o = e.getSource();
    Document d;

    if(o instanceof DocumentCanvas)
    {
      DocumentCanvas sheet = (DocumentCanvas)o;
  	  
      d = sheet.getDocument();

      // Currently, only allow people to start the draw in the activeDoc
      if(d != activeDoc_)
      {
            // A drag on another document finishes the text and restarts at status 6 with no text,
            // so the next drag there falls back to status 0.
            if( newText != null && status_ == 7 )
              finishFigure(d, newText);
            activeDoc_ = d;
            newText = null;
            status_ = 6;
            return;
      }

      Point2D.Float p = new Point2D.Float();
      try
      {
            sheet.getTransform().inverseTransform(e.getPoint(), p);
      }
      catch(Exception ex)
      {
            System.out.println("Could not transform...");
            return;
      }

      // First drag after a press. With no pending figure, as after a release, the tool falls back
      // to 0 and ignores drags until the next press.
      if(status_ == 6)
      {
        if(newText == null)
        {
          status_ = 0;
          return;
        }
        newText.setRectangle(startPoint_, p);
      
        // add it to document
        ((Document)activeDoc_).addFigure(newText, true);
        ((Document)activeDoc_).selectFigure(newText);
        status_ = 7;
      }
      else if(newText != null)
      {
        Vector valueid = new Vector(1);
        Vector arglist = new Vector(1);
        Vector value = new Vector(3);
      
        // The value list is the number 1 followed by four floats: start x, start y, current x,
        // current y. For example, a start at (5,5) and a drag to (105,25) gives 5, 5, 105, 25.
        value.addElement(new Integer(1));
        float[] newrect = new float[4];
        newrect[0] = (float)startPoint_.getX();
        newrect[1] = (float)startPoint_.getY();
        newrect[2] = (float)p.getX();
        newrect[3] = (float)p.getY();
        value.addElement(newrect);

        valueid.addElement( newText.getID());
        arglist.addElement(value);
      
        ((Document)activeDoc_).modifyFigures(valueid, arglist, true);
      }
    }
  }

  public void mouseMoved(MouseEvent e)
  {
  }

}
