package manifold.presentation;

import java.awt.event.MouseEvent;
import java.util.Iterator;

import manifold.domain.Glyph;

/////////////////////////////////////////////////////////////////////
//
// File Details . . . . :
//    GlyphView.java
// 
// GlyphView Class Details . . . . :
// 
//  GlyphView implements the View portion of the Model-View pattern
// for a Glyph model.  Specialized subclasses provide a concrete 
// view; the child handling here does nothing by default.
//
/////////////////////////////////////////////////////////////////////
public abstract class GlyphView 
{
	/**
	 * Set only at construction; there is no setter.
	 */
	protected Glyph model_;
	//////////////////
	public GlyphView(Glyph model) { model_ =  model; }
	//////////////////
	public Glyph getModel() { return model_; }
	//////////////////
	public abstract Object getShape();
	public abstract Object getTransform();
	//////////////////
	public void     addChild(int i, GlyphView g) { }
	/**
	 * Leaf defaults: child changes do nothing and lookups return null, so composite views must
	 * override them.
	 */
	public void     addChild(GlyphView g) { }
	public void     removeChild(GlyphView g) { }
	public void     removeChildren() { }
	public GlyphView getChild(int i) { return null; }
	/**
	 * Callers must expect a null iterator and a null parent from views that keep the defaults.
	 */
	public Iterator createIterator() { return null; }
	public GlyphView getParent() { return null; }
	public void     setParent(GlyphView gv) { }
	//////////////////
	public Manipulator createManipulator(MouseEvent e) { return null; }
}
//EOF
