package edu.brasalia.bio.celldiv.presentation;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.LabObject;
import edu.brasalia.whiteboard.Document;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.io.Serializable;

import javax.swing.ImageIcon;

/**
 *  This is a view that displays an image.
 */
public class LabObjectImageView
  extends LabObjectView
  implements Cloneable, Serializable
{
  /**
   *  A reference to the icon image.
   */
  protected ImageIcon imageBackup_;

  /**
   *  A reference to the image (only a temporary referance).
   */
  transient Image image_;

  /**
   *  The width and height of the image.
   */
  protected int width_ = 0;
  protected int height_ = 0;

  /**
   *  The view class constructor recieves the master document and
   *  the model to publish to.
   */
  public LabObjectImageView(Document doc, String resourceId,
    String id, LabObject labObject)
  {
    super(doc, id, labObject);
    setFillState(true);
    // The initial rectangle is the model's size centered on the model's center. For example,
    // center (50, 40) with size 20x10 gives a top-left corner of (40, 35).
    Rectangle2D.Float r = m_model.getBounds2D();
    Point2D.Float p = m_model.getCenter();
    shape_ = new Rectangle2D.Float(p.x - r.width / 2, p.y - r.height / 2,
      r.width, r.height);
    // setImageIcon then resizes the rectangle to the image's pixel size, keeping that same
    // top-left corner.
    setImageIcon(new ImageIcon(getClass().getResource(resourceId)),
      new Point2D.Float(p.x - r.width / 2, p.y - r.height / 2));
  }

  
  /**
   *  The image name may be changed.
   */
  public void setImageIcon(ImageIcon icon, Point2D point)
  {
    // A null icon leaves the image, size, shape and control points unchanged.
    if (icon != null) {
      width_ = icon.getIconWidth();
      height_ = icon.getIconHeight();
      imageBackup_ = icon;
      image_ = icon.getImage();
      shape_ = new Rectangle2D.Float((float)point.getX(), (float)point.getY(),
	width_, height_);
      // Assign all the control points.
      assignControlPoints();
    }
  }


  /**
   *  The image name may be changed.
   */
  public void setImageIcon(ImageIcon icon)
  {
    if (icon != null) {
      width_ = icon.getIconWidth();
      height_ = icon.getIconHeight();
      imageBackup_ = icon;
      image_ = icon.getImage();
      // The current top-left corner is kept, and the shape is resized to the new image.
      RectangularShape r  = shape_.getBounds2D();
      shape_ = new Rectangle2D.Float((float)r.getX(), (float)r.getY(),
	width_, height_);
      // Assign all the control points.
      assignControlPoints();
    }
  }


  /**
   *  This method accepts the model's image name to use.
   */
  public void publishImage(Content c)
  {
    setImageIcon(new ImageIcon(getClass().getResource((String)c.data)));
  }

  /**
   *  This method draws the view.
   */
  public void draw(Graphics2D g)
  {
    try {
      getDisplayTransform();
      // During a preview the image is drawn at the preview shape's corner. Only the position is
      // taken, so the image is never scaled or rotated.
      if (previewShape_ != null)
	g.drawImage(image_, (int)previewShape_.getBounds().getX(),
	  (int)previewShape_.getBounds().getY(), null);
      else
	g.drawImage(image_, (int)shape_.getBounds().getX(),
	  (int)shape_.getBounds().getY(), null);
    }
    catch(Exception e) {
      // A failure is logged and the frame is drawn without this image.
      System.out.println("Could not display image : "+getID());
      e.printStackTrace();
    }
  }
}
