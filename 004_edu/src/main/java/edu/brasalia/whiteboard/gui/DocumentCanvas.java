package edu.brasalia.whiteboard.gui;

import edu.brasalia.mde.tools.MouseTool;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.WhiteBoardModel;
import edu.brasalia.whiteboard.figures.Figure;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.JPanel;

/**	All painting for a Document window resides in this painter-class.
 On request, a document gets painted using the current settings; scale,
 selection, etc.

 <p>
 A Canvas subclasses can register several sources of (mouse) events, and
 route these through a particular MouseTool.
 */
public class DocumentCanvas extends JPanel {
  protected Document document_;
  protected Figure figureBackground_;
  protected AffineTransform displayTransform_;

  /** Storage for any allowable Display zoom factor. User will see as
      percentage. */
  protected float zoomFactor_ ;
  
  protected Area selectedArea_ = null;
  protected Point2D.Float startPoint_ = null, endPoint_ = null;

  public DocumentCanvas () {
    zoomFactor_ = 1;
    displayTransform_ = new AffineTransform (1d, 0d, 0d, 1d, 0d, 0d);
    setOpaque (true);
    figureBackground_= null;
  } 

  /**
     @return Returns the size works best to have all drawings visible in the
     scrollframe.
  */
  public Dimension getPreferredSize () {
    // Fixed 2800×2800 logical area scaled by zoom; at 150 percent the panel asks for 4200×4200.
    return new Dimension ((int)(2800.0F*zoomFactor_),
                          (int)(2800.0F*zoomFactor_));
  }

    /**
       @return Returns the current transform that is being used for displaying
       this document.
    */
    public AffineTransform getTransform () {
        return displayTransform_;
    }

    public void setZoom (int procent) { 
       // The old zoom is undone before the new one is applied, so the transform never compounds
       // scales. procent must not be 0, or the next call scales by 1/0.
       displayTransform_.scale (1f/zoomFactor_, 1f/zoomFactor_);
       zoomFactor_ = (float)procent/100f;
       displayTransform_.scale (zoomFactor_, zoomFactor_);

       // document_ must already be set. Every figure is handed the same transform object.
       Vector v = document_.getFigures();
       for (int i=0; i<v.size(); i++ ) {
           ((Figure)v.elementAt(i)).setDisplayTransform(displayTransform_);
       }
       if(figureBackground_ != null){
         figureBackground_.setDisplayTransform(displayTransform_);
       }
       this.setSize ((int)(2800.0F*zoomFactor_),
                     (int)(2800.0F*zoomFactor_));

       // Rebuilds the selection rectangle in display coordinates for the new zoom.
       setSelectedArea (startPoint_, endPoint_);

    }

    public float getZoom() {
        return zoomFactor_;
    }

    /** Changes the current document. */
    public void setDocument (Document doc) {
        document_ = doc;

    }
    
    public Document getDocument () {
        return document_;
    }

    /** Convenience function for adding the tool as a MouseListener and as
        a MouseMotionListener for this VIEW */
    public void register (MouseTool tool) {
        this.addMouseListener (tool);
        this.addMouseMotionListener (tool);
    }

    public void deregister (MouseTool tool) {
      this.removeMouseListener (tool);
      this.removeMouseMotionListener (tool);
    }

    private void paintFigures (Graphics2D g2){
      if(displayTransform_ == null){
        displayTransform_ = new AffineTransform (1d, 0d, 0d, 1d, 0d, 0d);
      }

      Vector figures = document_.getFigures();
      Figure figure = null;
    
      if(figureBackground_ != null){
            // Transforms are assigned lazily here for figures that were added after the last zoom
            // change.
            if(figureBackground_.getDisplayTransform() == null) figureBackground_.setDisplayTransform(displayTransform_);
          figureBackground_.draw (g2);
      }
      
        for (int i = 0; i<figures.size(); i++) {
            figure = (Figure)figures.elementAt(i);
           
          // The background is drawn once above, so it is skipped if it also appears in the figure
          // list.
          if(figure != figureBackground_){
                      
            if (figure.getDisplayTransform() == null){
                figure.setDisplayTransform ( displayTransform_ );
            }
            
            figure.draw (g2);
          }
        }

      // Resets the stroke, because figures leave their own stroke on g2.
      g2.setStroke (new BasicStroke());
      Vector selectedFigures = document_.getSelectedFigures();
      Figure selFigure;
      
      boolean rotate = ((WhiteBoardModel)document_.getBean().getModel()).isRotate();
      
        // Selected figures are not drawn a second time, only their handles: green dots in rotate
        // mode, black squares otherwise.
        for (int i = 0; i<selectedFigures.size(); i++){
            selFigure = (Figure)selectedFigures.elementAt(i);
           
            if (selFigure.getDisplayTransform() == null){
                selFigure.setDisplayTransform ( displayTransform_ );
            }
            selFigure.drawHandle (g2, rotate);
        }

        if (selectedArea_ != null) {
            float dash1[] = {4.0f};
            BasicStroke dashed = new BasicStroke (1.0f,
                                                  BasicStroke.CAP_BUTT,
                                                  BasicStroke.JOIN_MITER,
                                                  1.0f,
                                                  dash1,
                                                  0.0f);
            g2.setStroke (dashed);
            g2.setColor (Color.black);
            // selectedArea_ is already in display coordinates, so it is drawn without applying
            // displayTransform_.
            g2.draw (selectedArea_);
        }
    }
  
  /** Paints this JComponent and connected figures.
  */
  public void paint (Graphics g) {
    super.paint (g);

    if ( document_!=null )
      paintFigures ((Graphics2D)g);
  }
  
  
  
  public void setBackground(Figure fig){
    figureBackground_= fig;
  }

    public void setSelectedArea (Point2D.Float startPoint, Point2D.Float endPoint) {
        startPoint_ = startPoint;
        endPoint_ = endPoint;

        if (startPoint_ == null) {
            selectedArea_ = null;
        }
        else {
            // endPoint must be non-null whenever startPoint is. The area is built from start
            // towards end, so the end should lie below and right of the start; a negative width or
            // height gives an empty area and nothing is drawn.
            selectedArea_ = new Area (
                            new Rectangle2D.Float (startPoint_.x,
                                                   startPoint_.y,
                                                   endPoint_.x - startPoint_.x,
                                                   endPoint_.y - startPoint_.y));
            selectedArea_.transform (displayTransform_);
        }
    }

}
