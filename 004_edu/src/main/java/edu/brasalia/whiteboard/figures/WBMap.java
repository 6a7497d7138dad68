/*
 * Shows a map image anchored at a point, taken from a given icon or loaded from a URL. It is drawn
 * the same way as an image figure, either as a preview outline or through the accumulated
 * transform. Transform and preview calls do nothing, and contains always answers false, so the map
 * never moves after construction and never takes a hit. Only the URL is kept across serialization,
 * and readObject reloads the image from it.
 */
package edu.brasalia.whiteboard.figures;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;

import javax.swing.ImageIcon;

public class WBMap extends Figure implements Cloneable, Serializable{

    /**
     * Source of the image. It is serialized so that the transient image_ can be reloaded.
     */
    URL urlOfMap_ ; 
    transient Image image_ ;
    int width_ = 0 ;
    int height_ = 0  ;
    AffineTransform historyTransform_ = new AffineTransform();

    public WBMap(ImageIcon imageIcon, URL urlOfMap, Point2D point){
	super("map");
	controlPoints_ = new Point2D.Float[8];
	shape_ = null;
	previewShape_ = null;
	// A given icon takes precedence and the URL is only stored. Without an icon, the image is
	// loaded from the URL. With neither, shape_ stays null and no control points are assigned.
	if(imageIcon != null){
	    this.width_  = imageIcon.getIconWidth();
	    this.height_ = imageIcon.getIconHeight();
	    this.urlOfMap_ = urlOfMap;
	    this.image_ = imageIcon.getImage();
	    shape_ = new Rectangle2D.Float((float)point.getX(),(float)point.getY(), width_,height_);
	    historyTransform_.setToTranslation(point.getX(), point.getY());
	    assignControlPoints();
	}
	else if (urlOfMap != null){
	    ImageIcon ii = new ImageIcon(urlOfMap);
	    if (ii == null) return;
	    this.width_  = ii.getIconWidth();
	    this.height_ = ii.getIconHeight();
	    this.urlOfMap_ = urlOfMap;
	    this.image_ = ii.getImage();
	    shape_ = new Rectangle2D.Float((float)point.getX(),(float)point.getY(), width_,height_);
	    historyTransform_.setToTranslation(point.getX(), point.getY());
	    assignControlPoints();

	}
    }

    /**
     * Leaves controlPoints_, shape_ and the image unset.
     */
    public WBMap(){
	super("map");
	
    }

    public void draw(Graphics2D g2d){
	try{
	    AffineTransform displayTransform = getDisplayTransform();
	    if( previewShape_ !=null) {// user drawing a new Image graphic
		float dashPreview[] = { 4f };
		g2d.setStroke(new  BasicStroke (1.0f ,BasicStroke.CAP_BUTT ,BasicStroke.JOIN_MITER ,1.0f ,dashPreview,0f));
		if(displayTransform != null)
		    g2d.draw( displayTransform.createTransformedShape(previewShape_));

	    }else if (image_!=null){
		if(displayTransform != null)
		    historyTransform_.preConcatenate(displayTransform);
		// historyTransform_ stays the placement translation, because transform and
		// confirmTransform change nothing here.
		g2d.drawImage(image_, historyTransform_ , null);
		if(displayTransform != null)
		    historyTransform_.preConcatenate(displayTransform.createInverse());
	    }
	}catch (Exception e) {
		System.out.println("Could not display image : " + getID()) ;
		e.printStackTrace() ;
	}
    }
    public Shape getShape(){
	
	return shape_; 
    }
    public void previewTransform(AffineTransform preview){}
    
    public AffineTransform previewTransform(TransformParm parm){
	return new AffineTransform();
    }
    public void confirmTransform(){}

    public void transform(AffineTransform transform){	
    }

    /**
     * Always false, so hit testing never selects a map.
     */
    public boolean contains(Point2D.Float point){
	return false;
    }
    private void readObject(ObjectInputStream ois) throws IOException
    {
	try{
	    ois.defaultReadObject();
	    // A map built from an icon without a URL comes back with no image.
	    if (urlOfMap_ != null)
		image_ = new ImageIcon(urlOfMap_).getImage();

	}catch(ClassNotFoundException e){
	    throw new IOException(e.getMessage());
	}

    }

    private void writeObject(ObjectOutputStream oos)
	throws IOException	{
	
	try{
	    // Writes only the default fields. image_ is transient, so the image itself is never
	    // written.
	    oos.defaultWriteObject();

	}catch(java.io.IOException e){
	    throw new IOException(e.getMessage());
	}
    }
    
}
