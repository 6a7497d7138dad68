package edu.brasalia.bio.celldiv.presentation;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.SpindleFibers;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;
import edu.brasalia.bio.celldiv.domain.ViewSubscriber;
import edu.brasalia.whiteboard.Document;

import java.util.Vector;

/**
 * Class for representing interactively the view of a model
 * implementing the presence of spindle fibers.
 *
 * <p>
 * <b>Project:</b> Cell Div 
 *
 * @see CellDivLab
 * @see SpindleFibers
 */
public class SpindleFibersView implements ViewSubscriber, TransformSubscriber {

	/**
	* Model way-linked to this View.
	*/
	private SpindleFibers m_model;
	
	/**
	* Views of the left and right spindle fiber lines.
	*/
	private LineView m_spindleL = null;
	private LineView m_spindleR = null;
	
	/**
	* The Document where this Figures belongs.
	*/
	private Document m_document;
	
	/**
	* Allows to interface with the controller.
	* It is used by publishDrop() to signal the end of anaphase.
	*/
	private CellDivLab m_controller;
	
	/**
	* Manages the notifications associated to Content.PERMITTED_USER_TRANSFORMS.
	* @param c The content postman.
	*/
	public void publishPermittedUserTransforms (Content c) {
		;//not yet implemented
	}
	
	/**
	* Manages the notifications associated to Content.IMAGE.
	* @param c The content postman.
	*/
	public void publishImage (Content c) {
		;//not yet implemented
	}
	
	/**
	* Manages the notifications associated to Content.SELECT.
	* @param c The content postman.
	*/
	public void publishSelect (Content c) {
		;//not yet implemented
	}
	
	/**
	* Manages the notifications associated to Content.TRANSFORM.
	* @param c The content postman.
	*/
	public void publishTransform (Content c) {
		;//not yet implemented
	}
	
	/**
	* Manages the notifications associated to Content.FIGURE.
	* @param c The content postman.
	*/
	public void publishFigure (Content c) {
		// c.data must be a Boolean and always covers both lines together. True adds them and
		// confirms their transforms, and false removes them in one call.
		boolean flag = ((Boolean)c.data).booleanValue ();
		if (flag==true) {
			m_document.addFigure (m_spindleL, true);
			m_document.addFigure (m_spindleR, true);
			m_spindleL.confirmTransform();
			m_spindleR.confirmTransform();
		}
		else {
			Vector v = new Vector ();
			v.addElement (m_spindleL.getID ());
			v.addElement (m_spindleR.getID ());
			m_document.removeFigures (v, true);
		}
	}
	
	/**
	* Manages the notifications associated to Content.FRONT_BACK.
	* @param c The content postman.
	*/
	public void publishFrontBack (Content c) {
		// Both lines move to the front or back as one Vector of IDs, which keeps their relative
		// order.
		Vector v = new Vector (); 
		v.addElement(m_spindleL.getID());
		v.addElement(m_spindleR.getID());
		boolean flag = ((Boolean)c.data).booleanValue ();
		if (flag==true) m_document.figureToFront (v, true);
		else m_document.figureToBack (v, true);
	}
	
	/**
	* Manages the notifications associated to Content.STYLE.
	* @param c The content postman.
	*/
	public void publishStyle (Content c) {
		;//not yet implemented
	}
	
	/**
	* Manages the notifications associated to Content.DISABLED.
	* @param b Flag.
	*/
	public void publishDisabled (boolean b) {
		;//not yet implemented
	}
	
	/**
	* Manages the notifications associated to Content.DROP.
	* It is used to signal the end of anaphase.
	* @param c The content postman.
	*/
	public void publishDrop (Content c) {
		// Both lines are removed before the controller is told that anaphase has finished.
		Vector v = new Vector ();
		v.addElement (m_spindleL.getID ());
		v.addElement (m_spindleR.getID ());
		m_document.removeFigures (v, true);
		m_controller.finishAnaphase ();
	}

	
	/**
	* Constructs the view related to SpindleFibers.
	* Registers itself to the model.
	* Creates the left and right spindle fiber line views.
	*/
	public SpindleFibersView (Document d, SpindleFibers l, CellDivLab c) {
		super ();
		m_model = l;
		m_controller = c;
		m_document = d;

		// The view subscribes to the model before the two line views are built.
		m_model.subscribeView (this);
		m_model.subscribeTransform (this);
		
		// "L" and "R" select the left and right spindle fiber lines of the model.
		m_spindleL = new LineView (m_document, l.getSpindleFiberLine("L"));
		m_spindleR = new LineView (m_document, l.getSpindleFiberLine("R"));
	}
}
