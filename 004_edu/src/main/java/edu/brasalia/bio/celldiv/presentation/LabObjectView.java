package edu.brasalia.bio.celldiv.presentation;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.LabObject;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;
import edu.brasalia.bio.celldiv.domain.ViewSubscriber;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.Style;
import edu.brasalia.whiteboard.figures.TransformParm;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.Vector;

/**
 *  All other view classes are extensions of this class.
 */
public abstract class LabObjectView
  extends Figure
  implements ViewSubscriber, TransformSubscriber
{
  // Bit mask: 1 translate, 2 rotate, 4 scale.
  private transient int m_premittedUserTransforms = 7;
  /**
   *  A reference to the model.
   */
  protected LabObject m_model;

  /**
   *  A reference to the master document.
   */
  protected Document m_document;

  // The most recent transform.
  private transient AffineTransform m_latestTransform = null;

  /**
   *  The view class constructor recieves the master document and
   *  the model to publish to.
   */
  public LabObjectView(Document doc, String id, LabObject labObject)
  {
    super(id);
    m_document = doc;
    m_model = labObject;
    // Subscribes during construction, so the model can publish to this view before a subclass
    // constructor finishes.
    m_model.subscribeView(this);
    m_model.subscribeTransform(this);
    m_latestTransform =  new AffineTransform();
    shape_ = labObject.getShape();
  }


  /**
   *  This method set the permitted transforms.
   */
  public void publishPermittedUserTransforms(Content c)
  {
    // data must be an Integer using bits 1, 2 and 4. A value of 0 blocks every user transform.
    m_premittedUserTransforms = ((Integer)c.data).intValue();
  }

  /**
   *  This method selects the model.
   */
  public void select()
  {
    m_model.select();
    // A missing shape ends the program with exit status 0, after the model has already been told
    // to select.
    if (shape_ == null) {
      System.err.println("Shape not initialized");
      System.exit(0);
    }
  }

  /**
   *  This method selects the view.
   */
  public void publishSelect(Content c)
  {
    // Only sets the flag. Nothing in this class clears it.
    selected_ = true;
  }

  /**
   *  This method either enables or disables the view.
   */
  public void publishDisabled(Content c)
  {
    setDisabled(((Boolean)c.data).booleanValue());
  }


  /**
   *  The shape is transformed.
   */
  public void publishTransform(Content c)
  {
    // Apply the new transform to the shape.
    if (lastestTransform_ != c.transform)
      lastestTransform_ = c.transform;
    // Check if there is an Shape.
    if (c.data != null && c.data instanceof Shape)
      shape_ = (Shape)c.data;
    // With a transform, an existing preview shape is transformed again. Otherwise the preview
    // starts as the current shape, untransformed. A null transform changes nothing.
    if (lastestTransform_ != null) {
      if (previewShape_ != null)
	previewShape_ = lastestTransform_.createTransformedShape(previewShape_);
      else
	previewShape_ = shape_;
    }
  }

  /**
   *  This method adds or removes the figure from the document.
   */
  public void publishFigure(Content c)
  {
    // data must be a Boolean: true adds this view to the document, false removes it.
    if (((Boolean)c.data).booleanValue())
      m_document.addFigure(this, true);
    else
      m_document.removeFigure(this, true);
  }

  /**
   *  This method takes the shape of the source model. This may be
   *  overridden by a new view to apply an image to the shape of the view.
   */
  public void publishImage(Content c)
  {
    // c.source must be a LabObject, or the cast throws.
    shape_ = ((LabObject)c.source).getShape();
  }

  /**
   *  This method places the view at the front or the back
   *  of the z order.
   */
  public void publishFrontBack(Content content) 
  {
    Vector v = new Vector();
    v.addElement(getID());
    if (((Boolean)content.data).booleanValue())
      m_document.figureToFront(v, true);
    else
      m_document.figureToBack(v, true);
  }

  /**
   *  The <code>Style</code> has changed.  The border is now a different width
   *  or the color has changed.
   */
  public void publishStyle(Content content) {
    Style requestedStyle = (Style)content.data;
    // Only the non-null parts of the requested style are copied; the others keep their current
    // values.
    if (requestedStyle.getColor() != null)
      style_.setColor(requestedStyle.getColor());
    if (requestedStyle.getOuterColor() != null)
      style_.setOuterColor(requestedStyle.getOuterColor());
    if (requestedStyle.getBackground() != null)
      style_.setBackground(requestedStyle.getBackground());
    if (requestedStyle.getFont() != null)
      style_.setFont(requestedStyle.getFont());
    // Change the requested line width and style.
    if (requestedStyle.getStroke() != null) {
      // The stroke supplies both the width and the dash pattern.
      style_.setLineWidth(requestedStyle.getStroke().getLineWidth());
      style_.setLineStyle(requestedStyle.getStroke().getDashArray());
    }
    m_document.getView().repaint();
  }

  /**
   *  This method returns the shape to it's original state and fires
   *  the droped message if the model.
   */
  public void confirmTransform()
  {
    // Without a preview shape nothing happens, and the model is sent no drop.
    if (previewShape_ != null) {
      previewShape_ = null;
      originalPointNo_ = -1;
      originalPos_ = -1;
      transformControlPoints(lastestTransform_);
      // Assign the correct position to the droped Shape.
      Point2D.Float p = new Point2D.Float(
	(float)shape_.getBounds2D().getCenterX(),
	(float)shape_.getBounds2D().getCenterY());
      // The drop point is the center of shape_ after the control points have been transformed.
      m_model.drop(p);
    }
  }

  /**
   *  This method overrides <code>confirmTransform</code> when
   *  the Drop message is received from the model.  This method
   *  is invoked after the model Drop and IsDroped messages are
   *  both received.
   */
  public void publishDrop(Content c) 
  {
    // This calls Figure's version, bypassing the override above, which would send the model
    // another drop. The identity reset below makes the next preview measure its change from the
    // dropped position.
    super.confirmTransform();
    // Assign all the new bounding rectangles.
    assignControlPoints();
    // Reset the transform to identity.
    m_latestTransform = new AffineTransform();
    // Repaint.
    m_document.getView().repaint();
 }

  /**
   *  This method performs a preview transform on a transform
   *  objectdata received from the gui.
   */
  public AffineTransform previewTransform(TransformParm transform)
  {
    AffineTransform affine = new AffineTransform();
    // Returns null when nothing is permitted or when the request carries type 0.
    boolean noTransforms = (m_premittedUserTransforms == 0);
    noTransforms |= (transform.getTypeId() == 0);
    if (noTransforms)
      return null;
    // If translation is allowed.
    if ((m_premittedUserTransforms & transform.getTypeId() &
      1) != 0)
      affine.translate(transform.getTransformX(), transform.getTransformY());
    // If scale is allowed.
    if ((m_premittedUserTransforms & transform.getTypeId() &
      4) != 0) {
      // Each setTo call replaces the whole matrix. When several bits match, the later one wins:
      // rotate over scale, and scale over translate.
      affine.setToScale(transform.getTransformX(), transform.getTransformY());
      affine.preConcatenate(prefixTransform);
      affine.concatenate(suffixTransform);
    }
    // If rotate is allowed.
    if ((m_premittedUserTransforms & transform.getTypeId() &
      2) != 0) {
      // A rotation needs the shape's center. Without a shape the preview is abandoned and null is
      // returned.
      if (shape_ == null) return null;
      affine.setToRotation(transform.getTheta(), shape_.getBounds2D().
	getCenterX(), shape_.getBounds2D().getCenterY());
    }
    previewTransform(affine);
    return affine;
  }

  /**
   *  This method previews an affine transform object.
   */
  public void previewTransform(AffineTransform transform)
  {
    // Remove the previous transform so only the change is passed on.
    AffineTransform trans = (AffineTransform)transform.clone();
    try {
      // For example, after translate(10, 0), a new translate(15, 0) sends translate(5, 0). If the
      // inverse fails, the full transform is sent.
      trans.preConcatenate(m_latestTransform.createInverse());
    }
    catch (Exception e) {
      System.out.println(""+e);
    }
    m_latestTransform = (AffineTransform)transform.clone();
    m_model.transform(trans);
  }
}
