package dravono.presentation;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.util.Stack;

/**
 * Traversal object passed to every class of hierarchy of GlyphViews
 * Traversal is a concrete object(not abstract class).
 * So every kinds of traversal are handlerd in this one class as an operation id, which was
 * defined by some of constants. For expanding for other demanding operations, attributes
 * and methods can be added. Supporting Multi-threading is not considered at all.
 * Information accumulated through traversal is cloned as new Traversal object in the stack.
 */
public class GlyphViewTraversal2D
{
	// value of defined operation in id, in other words, articulation to application.
	public static final int DRAW = 1;        // draw the whole glyph
	public static final int PICK_ANY = 2;    // pick any hit object
	public static final int PICK_TOP = 3;    // pick topmost hit object
	public static final int PICK_ALL = 4;	 // pick all hit object
	public static final int PICK_ALL_SORTED = 5; // pick all hit object sorted by priority
	public static final int OTHER = 6; // undefined
	
	// Operation and resources in GlyphView2D can be accessible through this object
	protected int operation_;
	protected Graphics2D painter_;
	
// Temporary data holders transmitted down the hierarckhy step by step. 
	// GlyphView under processing and its coordinate transform

	protected class Info
	{
		public GlyphView2D glyphView_;
		public AffineTransform transform_;
		Info(GlyphView2D g_, AffineTransform t_)
		{
			glyphView_ = g_;
			// The copy keeps later concatenation on the live transform from altering the saved
			// value.
			transform_ = new AffineTransform(t_);
		}
	}
	
	// Stack of processed glyphView and coordinate transform due to the processing
	protected Stack stack_;
	// coordinate of the object being currently under processing
	protected AffineTransform transform_;
	
	protected Damage damage_;

	// Stack of coordinates using temporary during drawing for hotspot etc.
	protected Stack transformStack;
	
	// Abstraction constructor
	public GlyphViewTraversal2D(int operation, Graphics2D painter, Damage damage)
	{
		operation_ = operation;
		painter_ = painter;
		damage_ = damage;
		stack_ = new Stack();
		transform_ = new AffineTransform(); // identity
		transformStack = new Stack();
	}
	// For cloning purpose: see hit() of PickTraversal2D
	public GlyphViewTraversal2D(GlyphViewTraversal2D g_)
	{
		// The copy carries only the operation, painter, damage and Info stack. transform_ and
		// transformStack stay null, so the copy records a path rather than continuing a traversal.
		// The stack clone is shallow, so Info entries are shared with the original.
		operation_ = g_.operation_;
		painter_ = g_.painter_;
		damage_ = g_.damage_;
		stack_ = (Stack)g_.stack_.clone();
	}
	
	public GlyphView2D currentGlyphView2D()
	{
		// The stack must be non-empty; peek throws EmptyStackException otherwise.
		Info i = (Info)stack_.peek();
		if (i != null) return i.glyphView_;
		else return null;
	}
	public int getOperation() { return operation_; }
	public Graphics2D getPainter() { return painter_; }
	public AffineTransform getTransform()
	{ 
		return transform_; 
	}
	
	public Damage getDamage(){ return damage_; }

	public void setOperation(int op_) { operation_ = op_; }
	public void setPainter(Graphics2D gc_) { painter_ = gc_; }
	
	public GlyphViewTraversal2D trail()
	{
		GlyphViewTraversal2D t = new GlyphViewTraversal2D(this);
		return t;
	}
	
	/**
	 *
	 * becasue of circular collaboration between GlyphView2D and GlyphViewTraversal2D
	 * because of cyscular structure of parent-child relationship between them, it is impractical
	 * to put traverse() method into GlyphView2D as abstrac method.
	 * So for simplification, put visitor pattern within one same function(traverse() 1 method))
	 * instead of assigning node method to each node class.(in other words, convert traversal method instead of
	 * separating method into each class node -> cleaner classes -> but millions of elseif(switch)).
	 * Traversal is defined through operation id defined by constants of concret class.
	 * parent_child is also implemented through same traverse method to interact efficiently.
	 * Cycling of transform is managed as history of transform in stack having elements of Info. 
	 */
	public void traverseChild(GlyphView2D child_)
	{
		// Saves the current transform before the child concatenates its own transform into
		// transform_. For example, a parent at translation (10,0) with a child at (0,5) gives
		// (10,5) during the child and (10,0) again afterwards, so each sibling starts from the
		// parent's coordinate.
		stack_.push(new Info(child_, transform_));
		// Depth first traversal through composite structure
		child_.traverse(this);
		// The saved copy becomes the live transform for the next sibling.
		Info i = (Info)stack_.pop();  // recover the coordinate of this node
		transform_ = i.transform_;
	}
	
	// Holding current graphics transform for drawing hotpot etc.
	public void pushTransform(AffineTransform t)
	{
		// A copy, so later changes to the passed object do not alter the saved value.
		transformStack.push(new AffineTransform(t));
	}
	public AffineTransform popTransform()
	{
		// Must pair with pushTransform. Popping an empty stack throws EmptyStackException.
		return (AffineTransform)transformStack.pop();
	}
	
	/**
	 * In order to establish multi-leveled (evenutally (theoretically) )
	 * infinitely-uplevel-shifted Traversal of GlyphViews,
	 * Traversal object was implemented as an base object of concrete classes.
	 * It means, that adding to this abstract Traversal object, every uplavel inheritted class can control
	 * whole traversal work of every sub-classes of all under-levels.
	 * One of the level is Dravono level consisting of hierarchical
	 * Glyph structure. (toplevel is abstract:Manifold:Bean.) Therefore,
	 * some processing strongly related with Glyph, such as particular
	 * operation by Glyph tools, is aimed to be integrated to this Traversal.
	 * In order not to have Glyph object know of this Traversal,
	 * composite pattern will plug-in visit() public method into Traversal-GlyphView,
	 * on which imgagined Glyph-traversal method will be implemented.
	 * By implementing a chain of concrete classes having GlyphTraversal-GlyphView with adapter methods
	 * plugged-into/let-through TraversalProcessing method.
	 *
	 */
	public void visit()	{}
	
	/**
	* There are two kinds of picking, one single-picking and
	* multiple-picking
	* In order to understand this vistor method, one should know of that cursor does actually stops in the
	* hierarchy of GlyphViews, where the cursor point is hit and each hit manipulator tries to
	* construct selected object.
	 */
	public void hit() {}
}
