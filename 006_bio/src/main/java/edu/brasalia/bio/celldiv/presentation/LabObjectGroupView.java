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
 * Extends WBPolyFigure implementing behaviors for transforming a group of objects.
 *
 * <p>
 * <b>Project:</b> Cell Div 
 *
 * @see CellDivLab
 * @see LabObjectView
 * @see LabObjectGroup
 */
public class LabObjectGroupView extends WBPolyFigure implements ViewSubscriber, TransformSubscriber,
GroupViewSubscriber{	
	
	/**
	* Flag raised by publishUngroup when this model is ungroup. 
	*/
	private transient boolean m_ungrouped;
	
	/** 
	* User transforms actually permitted
	*/
	private transient int m_premittedUserTransforms = 7;
	
	/** 
	* Accumulates the transforms
	*/
	private AffineTransform m_latestTransform = new AffineTransform ();
	
	/**
	* The Document where this Figures belongs.
	*/
	protected Document m_document;
	
	/**
	* Model way-linked to this View.
	*/
	private LabObjectGroup m_model;
	
	
	/**
	* Unsubscribes from the model and ungroups the figures when collected.
	*/
	protected void finalize() throws Throwable {
		// Releases the three subscriptions taken in the constructor, then dissolves the figure
		// group registered under this figure's ID.
		m_model.unsubscribeView(this);
		m_model.unsubscribeTransform(this);
		m_model.unsubscribeGroupView(this);
		m_document.ungroupFigures(this.getID(), true);
	}
	
	/**
	* Manages the notifications associated to Content.PERMITTED_USER_TRANSFORMS.
	* @param c The content postman.
	*/
	public void publishPermittedUserTransforms (Content c) {
		// c.data must be an Integer bit mask: 1 = translation, 2 = rotation, 4 = scale. The
		// default 7 permits all three and 0 permits none.
		m_premittedUserTransforms = ((Integer)c.data).intValue ();
	}
	
	/**
	* Manages the notifications associated to Content.IMAGE.
	* @param c The content postman.
	*/
	public void publishImage (Content c) {
		//not yet implemented
	}
	
	/**
	* Manages the notifications associated to Content.COLOR.
	* @param c The content postman.
	*/
	public void publishColor (Content c) {
		//not yet implemented
	}
	
	/**
	* Manages the notifications associated to Content.SELECT.
	* @param c The content postman.
	*/
	public void publishSelect (Content c) {
		//not yet implemented
	}
	
	/**
	* Manages the notifications associated to Content.DISABLED.
	* @param b Flag.
	*/
	public void publishDisabled (boolean b) {
		//not yet implemented
	}
	
	/**
	* Manages the notifications associated to Content.TRANSFORM.
	* @param c The content postman.
	*/
	public void publishTransform (Content c) {
		//not yet implemented
	}
	
	/**
	* Manages the notifications associated to Content.FIGURE.
	* @param c The content postman.
	*/
	public void publishFigure (Content c) {
		boolean flag = ((Boolean)c.data).booleanValue ();
		// c.data must be a Boolean. True adds this figure to the document and false removes it.
		if (flag==true) m_document.addFigure (this, true);
		else m_document.removeFigure (this, true);
	}
	
	/**
	* Manages the notifications associated to Content.FRONT_BACK.
	* @param c The content postman.
	*/
	public void publishFrontBack (Content c) {
		// figureToFront and figureToBack take a Vector of IDs, so the single ID is wrapped in one.
		Vector v = new Vector (); v.addElement(this.getID());
		boolean flag = ((Boolean)c.data).booleanValue ();
		if (flag==true) m_document.figureToFront (v, true);
		else m_document.figureToBack (v, true);
	}
	
	/**
	* Manages the notifications associated to Content.STYLE.
	* @param c The content postman.
	*/
	public void publishStyle (Content c) {
		//not yet implemented
	}
	
	/**
	* Manages the notifications associated to Content.DROP.
	* @param c The content postman.
	*/
	public void publishDrop (Content c) {
		// Resetting the baseline to identity makes the next preview delta start from the dropped
		// position.
		m_latestTransform = new AffineTransform ();
		super.lastestTransform_ = null;
	}
	
	/**
	* Manages the notifications associated to Content.PREVIEW_TRANSFORM.
	* @param t Represents the symbolic transform occured.
	*/
	public AffineTransform previewTransform (TransformParm t) {
		AffineTransform a = new AffineTransform ();
		// 0 = undefined, 1 = translation, 2 = rotation, 4 = scale
		if ((m_premittedUserTransforms==0)|
		(t.getTypeId ()==0)) return null;
		// A transform kind applies only when both the permitted mask and the type id have its bit.
		// With mask 5 and type 2, nothing applies and the identity is previewed.
		if ((m_premittedUserTransforms&t.getTypeId ()&1)!=0) {
			a.translate (t.getTransformX (), t.getTransformY ());
		}
		// setToScale replaces any translation set above, and setToRotation below replaces both. So
		// when several bits match, the last one wins.
		if ((m_premittedUserTransforms&t.getTypeId ()&4)!=0) {
			a.setToScale (t.getTransformX (), t.getTransformY ());
			a.preConcatenate (super.prefixTransform);
			a.concatenate (super.suffixTransform);
		}
		if ((m_premittedUserTransforms&t.getTypeId ()&2)!=0) {
			// Rotation is about the centre of the current shape's bounds, so without a shape there
			// is no preview.
			if (shape_==null) return null;
			a.setToRotation (t.getTheta(), shape_.getBounds2D().getCenterX(), 
			shape_.getBounds2D().getCenterY());
		}
		this.previewTransform(a);
		return a;
	}
	
	/**
	* Manages the notifications associated to Content.PREVIEW_TRANSFORM.
	* @param t The transform to preview.
	*/
	public void previewTransform (AffineTransform t) {
		// After publishUngroup this view no longer drives the model.
		if (m_ungrouped==true) return;
		AffineTransform a = (AffineTransform)t.clone();
		try {
			// t is cumulative since the last drop. Removing the previous cumulative transform
			// leaves only the step since the last preview, and that step is what the model
			// receives. For example, x-translations of 10 and then 15 send 10 and then 5.
			a.preConcatenate (m_latestTransform.createInverse());
		} catch (Exception e) {
			// If the previous transform cannot be inverted, the error is printed and no step is
			// sent.
			System.out.println (""+e);
			return;
		}
		// A clone is stored so that later changes to the caller's t leave the baseline intact.
		m_latestTransform = (AffineTransform)t.clone();
		m_model.transform (a);
	}
	
	/**
	* Concludes the trasformation occuring to subFigures's shape, by 
	* updating the control points.
	*/
	public void confirmTransform () {
		if (m_ungrouped==true) return;
		// Clears the preview state, then folds the last transform into the control points.
		super.previewShape_ = null;
		super.originalPointNo_ = -1;
		super.originalPos_ = -1;
		super.transformControlPoints(super.lastestTransform_);
		//Compute di BBOX dell'oggetto
		Rectangle2D p = ((Figure)subFigures_.get(0)).
		getShape (null).getBounds2D();
		// Builds the union of all sub-figure bounds. subFigures_ must be non-empty.
		for (int i = 1; i < subFigures_.size(); i++) {
			Rectangle2D q = ((Figure)subFigures_.get(i)).
			getShape (null).getBounds2D ();
			p.add (q);
		}
		 Point2D.Float f = new Point2D.Float ((float)p.getCenterX(), (float)p.getCenterY());
		// The model is dropped at the centre of the combined bounds.
		m_model.drop (f);
	}
	
	/**
	 * The GroupView is asked to ungroup.
	 * @param c The content postman.
	 */
	public void publishUngroup (Content c) {
		// The figure is placed in the document and then ungrouped by its ID. The group-view
		// subscription is kept, and m_ungrouped then blocks previewTransform and confirmTransform.
		m_document.addFigure (this, true);
		m_document.ungroupFigures(this.getID(), true);
		m_model.unsubscribeView(this);
		m_model.unsubscribeTransform(this);
		m_ungrouped = true;
	}
	
	/**
	* Construct a LabObjectGroupView
	*/
	public LabObjectGroupView (Document d, LabObjectGroup m) {
		super ();
		m_document = d;
		m_model = m;
		// Registers for view, transform and group-view notifications. finalize releases all three.
		m_model.subscribeView (this);
		m_model.subscribeTransform (this);
		m_model.subscribeGroupView (this);
		m_ungrouped = false;
	}
}
