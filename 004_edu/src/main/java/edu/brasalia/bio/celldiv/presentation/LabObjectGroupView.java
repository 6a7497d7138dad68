package edu.brasalia.bio.celldiv.presentation;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.GroupViewSubscriber;
import edu.brasalia.bio.celldiv.domain.LabObjectGroup;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;
import edu.brasalia.bio.celldiv.domain.ViewSubscriber;
import edu.brasalia.whiteboard.Document;
import edu.brasalia.whiteboard.figures.Figure;
import edu.brasalia.whiteboard.figures.TransformParm;
import edu.brasalia.whiteboard.figures.WBPolyFigure;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 *  This is a visual representation of a group class.
 *  This view is rendered during the transform phase of the
 *  group's elements.
 */
public class LabObjectGroupView
  extends WBPolyFigure
  implements ViewSubscriber, TransformSubscriber, GroupViewSubscriber
{
  /**
   * Once true, the preview and confirm methods return at once.
   */
  private transient boolean m_ungrouped;
  // Bit mask: 1 translate, 2 rotate, 4 scale.
  private transient int m_premittedUserTransforms = 7;
  // The most recent transform.
  private AffineTransform m_latestTransform = new AffineTransform();

  /**
   *  Reference to document.
   */
  protected Document m_document;


  /**
   *  Reference to model.
   */
  private LabObjectGroup m_model;

  /**
   *  Constructor.
   */
  public LabObjectGroupView(Document doc, LabObjectGroup group)
  {
    m_document = doc;
    m_model = group;
    // finalize unsubscribes from all three of these lists.
    m_model.subscribeView(this);
    m_model.subscribeTransform(this);
    m_model.subscribeGroupView(this);
    m_ungrouped=false;
  }

  /**
   *  This method unsubscribes the view from the model and
   *  ungroups its figures in the document.
   */
  protected void finalize()
    throws Throwable
  {
    m_model.unsubscribeView(this);
    m_model.unsubscribeTransform(this);
    m_model.unsubscribeGroupView(this);
    m_document.ungroupFigures(getID(), true);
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
   *  The view does not assign an image.
   */
  public void publishImage(Content c)
  {}

  /**
   *  This method is empty.
   */
  public void publishColor(Content c)
  {}
  
  /**
   *  Empty. This view only displays the group when it's elements
   *  are transformed.
   */
  public void publishSelect(Content c)
  {}

  /**
   *  Empty.
   */
  public void publishDisabled(Content c)
  {}

  /**
   *  Empty. Directly affected by conduct transformation figure.
   */
  public void publishTransform(Content c)
  {}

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
   *  The group view is not drawn.
   */
  public void publishStyle(Content content) 
  {}

  /**
   *  This method drops the view
   */
  public void publishDrop(Content content)
  {
    // Resetting to identity makes the next preview measure its change from the dropped position.
    m_latestTransform = new AffineTransform();
    lastestTransform_ = null;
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
    if (m_ungrouped) return;
    // Only the change since the last preview is passed on. For example, after translate(10, 0), a
    // new translate(15, 0) sends translate(5, 0).
    AffineTransform trans = (AffineTransform)transform.clone();
    try {
      trans.preConcatenate(m_latestTransform.createInverse());
    }
    catch (Exception e) {
      // If the previous transform cannot be inverted, the full new transform is sent instead of
      // the change.
      System.out.println(""+e);
    }
    m_latestTransform = (AffineTransform)transform.clone();
    m_model.transform(trans);
  }

  
  /**
   *  This method returns the shape to it's original state and fires
   *  the drop message of the individual left and right chromosomes.
   */
  public void confirmTransform()
  {
    if (m_ungrouped) return;
    previewShape_ = null;
    originalPointNo_ = -1;
    originalPos_ = -1;
    transformControlPoints(lastestTransform_);
    // Assign a position at the middle of the GLO;
    Rectangle2D r =
      ((Figure)subFigures_.get(0)).getShape(null).getBounds2D();
    for (int i = 1; i < subFigures_.size(); i++)
      r.add(((Figure)subFigures_.get(i)).getShape(null).getBounds2D());
    m_model.drop(new Point2D.Float(
      (float)r.getCenterX(), (float)r.getCenterY()));
  }

  /**
   *  This disconnects the view from the document.
   */
  public void publishUngroup(Content content)
  {
    // Transfer the component figures from the group to the document.
    m_document.addFigure(this, true);
    m_document.ungroupFigures(getID(), true);
    // Unsubscribe.
    m_model.unsubscribeView(this);
    m_model.unsubscribeTransform(this);
    // From here on, previewTransform and confirmTransform do nothing for this view.
    m_ungrouped = true;
  }
}
