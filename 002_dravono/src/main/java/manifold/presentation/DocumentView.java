/*
 * Abstract view of a document that keeps the shared state its concrete subclasses draw from: the
 * model's id, a table from model glyphs to their views, the current tool and manipulator, and an
 * opaque viewpoint. The constructor copies the id from the scene-graph glyph and registers the
 * view as that glyph's appearance listener, so subclasses receive create and delete events from
 * then on.
 */
package manifold.presentation;

import java.awt.Component;
import java.util.Hashtable;

import manifold.domain.AppearanceEvent;
import manifold.domain.AppearanceListener;
import manifold.domain.Glyph;
import manifold.domain.PropertyValueChangeEvent;
import manifold.domain.PropertyValueChangeListener;

/////////////////////////////////////////////////////////////////////
//
// File Details . . . . :
//    DocumentView.java
// 
// DocumentView Class Details . . . . :
// 
//  Abstract base of DocumentViews (i.e., front end to a Document 
// object).  It listens for appearance and property value changes 
// of the model.
//
/////////////////////////////////////////////////////////////////////
public abstract class DocumentView extends GlyphView 
	implements AppearanceListener, PropertyValueChangeListener 
{
	/**
	 * Copied from the model in the constructor; PresentationControl.addDocumentViewToLUT uses it
	 * as the key under which commands find this view.
	 */
	protected Long id_;
	protected GlyphView sceneGraph_;
	/**
	 * Keyed by model Glyph with GlyphView values; no code here adds entries, so subclasses must
	 * fill it.
	 */
	protected Hashtable glyphViewLUT_;
	protected Object viewpoint_;
	protected Manipulator currentManip_;
	protected Tool currentTool_;
	/////////////////////////////////////////////////////////////////
	public DocumentView(Glyph sceneGraph) { 
		super(sceneGraph);
		// The glyph must not be null, since getId is called on it before anything else.
		id_ = sceneGraph.getId();
		glyphViewLUT_ = new Hashtable();  
		currentTool_ = null;
		currentManip_ = null;
		viewpoint_ = null;

		// Listen for appearance changes of the document.
		sceneGraph.addAppearanceListener(this);  
	}
	/////////////////////////////////////////////////////////////////
	public Long     getId() { return id_; }
	public GlyphView getSceneGraph() { return sceneGraph_; }
	public void     setViewpoint(Object view) { viewpoint_ = view; }
	public Object   getViewpoint() { return viewpoint_; }
	/////////////////////////////////////////////////////////////////
	public Object   getShape() { 
		new Exception("DocumentView.getShape NOT IMPLEMENTED").printStackTrace();  
		return null;
	}
	public Object   getTransform() { 
		new Exception("DocumentView.getTransform NOT IMPLEMENTED").printStackTrace();
		return null;
	}
	public GlyphView getGlyphViewFromLUT(Glyph g) { 
		// Hashtable.get returns null for a glyph with no registered view and throws
		// NullPointerException for a null glyph.
		return (GlyphView)glyphViewLUT_.get(g);
	}
	public void     setCurrentTool(Tool t) { currentTool_ = t; }
	public Tool     getCurrentTool() { return currentTool_; }
	public void     setCurrentManipulator(Manipulator m) { 
		currentManip_ = m;
	}
	public Manipulator getCurrentManipulator() { return currentManip_; }
	
	/////////////////////////////////////////////////////////////////
	public abstract Component getDrawingComponent();
	/**
	 * These two callbacks arrive through the appearance-listener registration made in the
	 * constructor.
	 */
	public abstract void  deleteOccured(AppearanceEvent e);
	public abstract void  createOccured(AppearanceEvent e);
	public abstract void  propertyValueChanged(PropertyValueChangeEvent e);
	/////////////////////////////////////////////////////////////////
}
//EOF
