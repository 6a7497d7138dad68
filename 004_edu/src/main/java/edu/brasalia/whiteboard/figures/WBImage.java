/*
 * Places a bitmap on the whiteboard at a point. It keeps a rectangle the size of the icon as its
 * hit and outline shape, plus an accumulated AffineTransform that positions the bitmap when drawn.
 * Transforms are built as previews from a TransformParm, committed by confirmTransform, or applied
 * at once by transform. Each commit updates the shape, the control points and the accumulated
 * transform together, so the outline and the bitmap stay aligned. The icon is serialized and the
 * transient Image is re-derived from it, while the shapes are written as path segment lists and
 * read back as GeneralPaths.
 */
package edu.brasalia.whiteboard.figures;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 *
 * Whiteboard Image class.
 *
 */

public class WBImage extends Figure implements Cloneable, Serializable{  

    /**
     * Serialized copy of the icon; readObject re-derives the transient image_ from it.
     */
    protected ImageIcon imageBackup_ ;    
    transient Image image_ ;
    /**
     * Icon dimensions in pixels, captured in setImageIcon and used as the size of the initial
     * rectangle.
     */
    protected int width_ = 0 ;
    protected int height_ = 0  ;
 
    // Accumulates the transforms applied to the image so it can be redrawn with them.
    AffineTransform historyTransform_ = new AffineTransform();
                                     
  /**
   * Uses "image" as the figure id.
   */
  public WBImage( ImageIcon imageIcon, Point2D point) {        
      this(imageIcon, point, "image");
  }
  
    public WBImage(ImageIcon imageIcon, Point2D point, String id){
	super(id);
	controlPoints_= new Point2D.Float[8];
	setImageIcon(imageIcon, point);
    }

    /**
     * A null icon leaves both shapes null and keeps the previous image, size and history
     * transform. For example, a 100x50 icon at (10, 20) gives a rectangle (10, 20, 100, 50) and a
     * history transform of translate(10, 20).
     */
    public void setImageIcon(ImageIcon imageIcon, Point2D point){
	shape_ = null;
	previewShape_ = null;
	if(imageIcon != null){ 
	    this.width_  = imageIcon.getIconWidth();
	    this.height_ = imageIcon.getIconHeight();	
	    this.imageBackup_ = imageIcon;
	    this.image_ = this.imageBackup_.getImage();
	    shape_ = new Rectangle2D.Float((float)point.getX(),(float)point.getY(), width_,height_); 
	    // setToTranslation discards any earlier history, so replacing the icon also drops prior
	    // moves, rotations and scales.
	    historyTransform_.setToTranslation(point.getX(), point.getY()); 
	    assignControlPoints();
	}	
    }

    public void draw(Graphics2D g2d){
	try{
	    AffineTransform displayTransform = getDisplayTransform();
	    
	    // A pending preview is drawn only as a dashed outline (4 on, 4 off). Nothing is drawn when
	    // there is no display transform.
	    if( previewShape_ !=null) {// user drawing a new Image graphic
		float dashPreview[] = { 4f };	      
		g2d.setStroke(new  BasicStroke (1.0f ,BasicStroke.CAP_BUTT ,BasicStroke.JOIN_MITER ,1.0f ,dashPreview,0f));
		if(displayTransform != null)
		    g2d.draw( displayTransform.createTransformedShape(previewShape_));	    
	    }else if (image_!=null){

		// The display transform is prepended for this one draw call and then removed with its
		// inverse, so historyTransform_ keeps figure coordinates between draws.
		if(displayTransform != null)
		    historyTransform_.preConcatenate(displayTransform);  	    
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
	    return shape_ ; 
    }
       
    public void previewTransform(AffineTransform preview){
	super.previewTransform(preview);
    }
    
    public AffineTransform previewTransform(TransformParm parm){

	AffineTransform at = new AffineTransform();      
	
	// Type ids: 0 gives null, 1 translate, 2 rotate about the centre of the bounding box, 4 scale.
	// Any other id falls through with the identity transform, which is still previewed and
	// returned.
	switch(parm.getTypeId()){	   
	case 0:
	    return null;	
	case 1: // translate
	    // For example, parm (5, -3) yields translate(5, -3).
	    at.translate(parm.getTransformX () , parm.getTransformY() );
	    break;
	case 2: // rotate about the shape's centre
	    if (shape_==null) return null;
	    at.setToRotation(parm.getTheta(), shape_.getBounds2D().getCenterX(),
			     shape_.getBounds2D().getCenterY() ) ; 
	    break;
	case 4: // scale
	    at.setToScale( parm.getTransformX() , parm.getTransformY());
	    // The result is prefixTransform × scale × suffixTransform, so a point is mapped by
	    // suffixTransform first, then the scale, then prefixTransform.
	    at.preConcatenate(prefixTransform);	   
	    at.concatenate(suffixTransform);	  
	    break; 	    
	default:	  
	}
    
	// The built transform goes to the inherited preview handling before it is returned.
	previewTransform(at);
	return at;
    }
    
    public void confirmTransform(){
	// shape_ takes whatever previewShape_ holds, null included, so a preview must be built before
	// confirming.
	shape_ = previewShape_;
	previewShape_ = null;
	transformControlPoints(lastestTransform_);
        // Control points and history use the same inherited lastestTransform_, which keeps the
        // bitmap placement in step with the outline.
        historyTransform_.preConcatenate(lastestTransform_);	
    }
    
    public void transform(AffineTransform transform){	
	// Unlike confirmTransform, this applies the transform at once with no preview step.
	shape_ = transform.createTransformedShape( shape_);
	transformControlPoints(transform);
	historyTransform_.preConcatenate(transform);	
    }
    
    public boolean contains(Point2D.Float point){
	boolean contains= false; 
	if (shape_!=null){            	      
	    try{
		Shape tempShape  = null; 		
		// getBounds2D returns a Rectangle2D, which is a RectangularShape, so this cast holds.
		RectangularShape rs = (RectangularShape)shape_.getBounds2D();		
		Rectangle2D.Float rect = new Rectangle2D.Float();
		// The hit area is the bounding box grown by 20 units on each side. Bounds (10, 20, 100,
		// 50) become (-10, 0, 140, 90), so the point (135, 60) counts as inside.
		rect.setRect(rs.getX() -20 ,rs.getY()-20 , rs.getWidth() + 40, rs.getHeight() +40) ;
		contains = rect.contains(point);  	    
	    } catch  (Exception  e)  {
		System.out.println(" Exception encountered while trying to access vicinity info.");
		e.printStackTrace();
		return false;
	    } 
	}
	return contains;	
    }

    /**
     * Vector commands have no effect on images.
     */
    public void modify(Vector args){	
    }
    
    public void modify(PropertyChangeEvent pce){
	super.modify( pce);
    }
     
    private void readObject(ObjectInputStream ois) throws IOException
    {	
	try{
	    ois.defaultReadObject();
	    // image_ is transient, so it is rebuilt from the deserialized icon. Width, height and
	    // history come back through default serialization.
	    if (imageBackup_!=null)
		this.image_ = imageBackup_.getImage();	   
		 
	   	float [] coords;
	 
	    boolean hasPrevShape = ois.readBoolean();
	    // Reads the same flag-then-two-vectors layout that writeObject produces, preview first and
	    // shape second. Both come back as GeneralPaths whatever their original class was.
	    if (hasPrevShape){		
		
                Vector types = (Vector)ois.readObject();
                Vector coordinates = (Vector)ois.readObject();
                GeneralPath gp=new GeneralPath();
                for (int i=0; i<types.size(); i++){
                    coords = (float[])coordinates.elementAt(i);
                    int type = ((Integer)types.elementAt(i)).intValue();
                    switch(type){
                    case 0: //SEG_MOVETO
                        gp.moveTo(coords[0], coords[1]);
                        break;
                    case 1: //SEG_LINETO
                        gp.lineTo(coords[0], coords[1]);
                        break;
                    case 2: // SEG_QUADTO
                        gp.quadTo(coords[0], coords[1], coords[2], coords[3]);
                        break;
                    case 3: // SEG_CUBICTO
                        gp.curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                        break;
                    case 4: //SEG_CLOSE
                        gp.closePath();
                        break;
                    }
                }
		previewShape_ = gp;
	    }
	    boolean hasShape = ois.readBoolean();
	    if (hasShape){
			Vector types = (Vector)ois.readObject();
                Vector coordinates = (Vector)ois.readObject();
                GeneralPath gp =  new GeneralPath();
                for (int i=0; i<types.size(); i++){
                    coords = (float[] )coordinates.elementAt(i);
                    int type = ((Integer)types.elementAt(i)).intValue();
                    switch(type){
                    case 0: //SEG_MOVETO
                        gp.moveTo(coords[0], coords[1]);
                        break;
                    case 1: //SEG_LINETO
                        gp.lineTo(coords[0], coords[1]);
                        break;
                    case 2: // SEG_QUADTO
                        gp.quadTo(coords[0], coords[1], coords[2], coords[3]);
                        break;
                    case 3: // SEG_CUBICTO
                        gp.curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                        break;
                    case 4: //SEG_CLOSE
                        gp.closePath();
                        break;
                    }
                }
		shape_ = gp;		    
	    }
	}catch(ClassNotFoundException e){
	    throw new IOException(e.getMessage());
	}	
    }
    
    private void writeObject(ObjectOutputStream oos)
	throws IOException	{
	
	try{
	    oos.defaultWriteObject();
	   
	    if (previewShape_!= null){
			oos.writeBoolean(true);
            // Records each segment's type and a fresh six-float array. The identity transform
            // makes the stored coordinates get written unchanged.
            PathIterator pi = previewShape_.getPathIterator(new AffineTransform());
            Vector types=new Vector();
            Vector coordinates = new Vector();
            while(!pi.isDone()){
			    float [] coordinate = new float[6];
				int type = pi.currentSegment(coordinate);
				types.addElement(new Integer(type));
                coordinates.addElement(coordinate);
                pi.next();
            }
            oos.writeObject(types);
            oos.writeObject(coordinates);
	    }else{
			oos.writeBoolean(false);
	    }	
	    if (shape_!= null){
			oos.writeBoolean(true);
            PathIterator pi = shape_.getPathIterator(new AffineTransform());
            Vector types=new Vector();
            Vector coordinates = new Vector();
            while(!pi.isDone()){
			    float [] coordinate = new float[6];
				int type = pi.currentSegment(coordinate);
                types.addElement(new Integer(type));
                coordinates.addElement(coordinate);
                pi.next();
            }
            oos.writeObject(types);
            oos.writeObject(coordinates);      
	    }else{
			oos.writeBoolean(false);
	    }	
	}catch(java.io.IOException e){
	    // Rethrows as a plain IOException carrying only the message, so callers lose the original
	    // exception subclass.
	    throw new IOException(e.getMessage());
	}	
    }
}
