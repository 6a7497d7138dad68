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
 * Extends Figure implementing behaviors for representing interactively LabObject objects.
 *
 * <p>
 * <b>Project:</b> Cell Div 
 *
 * @see CellDivLab
 * @see LabObject
 */
public abstract class LabObjectView extends Figure implements ViewSubscriber, TransformSubscriber{	
	/** 
	* User transforms actually permitted
	*/
	private transient int m_premittedUserTransforms = 7;
	
	/**
	* Model way-linked to this View.
	*/
	protected LabObject m_model;
	
	/**
	* The Document where this Figures belongs.
	*/
	protected Document m_document;

	/**
	 * Keeps the latest transform applied to the model.
	 */
	private transient AffineTransform m_latestTransform = null;
	
	/**
	* Manages the notifications associated to Content.PERMITTED_USER_TRANSFORMS.
	* @param c The content postman.
	*/
	public void publishPermittedUserTransforms (Content c) {
		// c.data must be an Integer bit mask: 1 = translation, 2 = rotation, 4 = scale, with 0
		// permitting none.
		m_premittedUserTransforms = ((Integer)c.data).intValue ();
	}
	
	/**
	* Selects the model; exits if the shape has not been initialized.
	*/
	public void select () {
		// Selection goes through the model. A missing shape afterwards ends the whole program with
		// status 0.
		m_model.select ();
		if (shape_ == null) {System.err.println ("Shape not initialized"); System.exit(0);}
	}
	
	/**
	* Manages the notifications associated to Content.SELECT.
	* @param c The content postman.
	*/
	public void publishSelect (Content c) {
		// This sets the flag only; nothing here clears it.
		selected_ = true;
	}
	
	/**
	* Manages the notifications associated to Content.DISABLED.
	* @param b Flag.
	*/
	public void publishDisabled (boolean b) {
		this.setDisabled (b);
	}
	
	/**
	* Manages the notifications associated to Content.TRANSFORM.
	* @param c The content postman.
	*/
	public void publishTransform (Content c) {
		// Adopts the notification's transform, and a Shape in c.data replaces the current shape.
		if (super.lastestTransform_!=c.transform) super.lastestTransform_ = c.transform;
		if (c.data!=null) if (c.data instanceof Shape) shape_ = (Shape)c.data;
		if (super.lastestTransform_!=null) {
			// With a transform present, an existing preview is transformed further. Otherwise the
			// preview starts from the current shape.
			if (super.previewShape_!=null) 
				super.previewShape_ = super.lastestTransform_.createTransformedShape (super.previewShape_);
			else 
				super.previewShape_ = super.shape_;
		}
	}
	
	/**
	* Manages the notifications associated to Content.FIGURE.
	* @param c The content postman.
	*/
	public void publishFigure (Content c) {
		boolean flag = ((Boolean)c.data).booleanValue ();
		if (flag==true) m_document.addFigure (this, true);
		else m_document.removeFigure (this, true);
	}
	
	/**
	* Manages the notifications associated to Content.IMAGE.
	* @param c The content postman.
	*/
	public void publishImage (Content c) {
		//not yet implemented
	}
	
	/**
	* Manages the notifications associated to Content.FRONT_BACK.
	* @param c The content postman.
	*/
	public void publishFrontBack (Content c) {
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
		// c.data must be a Style. Only its non-null attributes overwrite the figure's style, so a
		// partial style changes just those fields.
		Style s = (Style)c.data;
		if (s.getColor()!=null) this.style_.setColor(s.getColor());
		if (s.getOuterColor()!=null) this.style_.setOuterColor(s.getOuterColor());
		if (s.getBackground()!=null) this.style_.setBackground(s.getBackground());
		if (s.getFont()!=null) this.style_.setFont(s.getFont());
		if (s.getStroke()!=null) {this.style_.setLineWidth(s.getStroke().getLineWidth());this.style_.setLineStyle (s.getStroke().getDashArray());}
		m_document.getView().repaint ();
	}

	/**
	* Concludes the trasformation occuring to shapes_, by 
	* updating the control points and drop().
	*/
	public void confirmTransform () {
		// Acts only while a preview is pending, so a repeated call without a new transform does
		// nothing.
		if (super.previewShape_!=null) {
			super.previewShape_ = null;
			super.originalPointNo_ = -1;
			super.originalPos_ = -1;
			super.transformControlPoints(super.lastestTransform_);
			Point2D.Float f = new Point2D.Float ((float)shape_.getBounds2D().getCenterX(), (float)shape_.getBounds2D().getCenterY());
			// The model is dropped at the centre of the transformed shape's bounds.
			m_model.drop (f);
		}
	}
	
	/**
	* Concludes the trasformation occuring to shapes_, by 
	* updating the control points.
	*/
	public void publishDrop (Content c) {
		// Uses the parent's confirmTransform. This class's version would call m_model.drop again.
		super.confirmTransform ();
		super.assignControlPoints ();
		// Resets the baseline so the next drag's deltas start from the dropped position.
		m_latestTransform = new AffineTransform ();
		m_document.getView().repaint ();
	}
	
	/**
	* Manages the notifications associated to Content.PREVIEW_TRANSFORM.
	* @param t Represents the symbolic transform occured.
	*/
	public AffineTransform previewTransform (TransformParm t) {
		AffineTransform a = new AffineTransform ();//normalized, translation 0,0
		
		// 0 = undefined, 1 = translation, 2 = rotation, 4 = scale
		if ((m_premittedUserTransforms==0)|
		(t.getTypeId ()==0)) return null;

		if ((m_premittedUserTransforms&t.getTypeId ()&1)!=0) {
			a.translate (t.getTransformX (), t.getTransformY ());
		}
		
		if ((m_premittedUserTransforms&t.getTypeId ()&4)!=0) {
			a.setToScale (t.getTransformX (), t.getTransformY ());
			a.preConcatenate (super.prefixTransform);
			a.concatenate (super.suffixTransform);
		}
		
		if ((m_premittedUserTransforms&t.getTypeId ()&2)!=0) {
			if (shape_==null) return null;
			a.setToRotation (t.getTheta(), shape_.getBounds2D().getCenterX(), 
			shape_.getBounds2D().getCenterY());
		}
		this.previewTransform(a);
		return a;
	}
	
	/**
	* Manages the notifications associated to Content.PREVIEW_TRANSFORM.
	* @param t The normalized (translation = 0) AffineTransform associated.
	*/
	public void previewTransform (AffineTransform t) {
		// t is cumulative since the last drop. Removing the previous one sends only the new step,
		// e.g. rotations of 30 and then 45 degrees send 30 and then 15.
		AffineTransform a = (AffineTransform)t.clone();
		try {
			t.createInverse ();
			a.preConcatenate (m_latestTransform.createInverse());
		} catch (Exception e) {
			// A transform that cannot be inverted is neither applied nor kept as the baseline.
			System.out.println (""+e);
			return;
		}
		m_latestTransform = (AffineTransform)t.clone();
		m_model.transform (a);
	}
	
	/**
	* Construct a LabObjectView
	*/
	public LabObjectView (Document d, String tool, LabObject m) {
		super (tool);
		m_document = d;
		m_model = m;
		m_model.subscribeView (this);
		m_model.subscribeTransform (this);
		m_latestTransform = new AffineTransform ();
		// The figure starts with the model's current shape.
		shape_ = m.getShape();
	}
}
