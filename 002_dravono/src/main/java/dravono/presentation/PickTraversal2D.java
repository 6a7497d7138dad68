/*
 * Traversal for picking: GlyphView2D.pick tests the pick point and calls hit, which snapshots the
 * current view path into a list shared by every snapshot. Callers then read a path's top entry as
 * the hit view, and its second entry as the root.
 */
package dravono.presentation;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.NoSuchElementException;
import java.util.Vector;

public class PickTraversal2D extends GlyphViewTraversal2D
{
	// picked object's Traversal is cloned and put into this vector
	protected Vector picked_;
	// pickpoint to be checked by hit()
	protected Point2D pickPoint_;
	
	public PickTraversal2D(int operation, Graphics2D painter, Damage damage, Point2D pickPoint)
	{
		super(operation, painter, damage);
		picked_ = new Vector();
		pickPoint_ = pickPoint;
	}
	// for cloning
	public PickTraversal2D(PickTraversal2D t)
	{
		super(t);
		// The picked list is shared, not copied, so the original and all snapshots see the same
		// hits; the base constructor clones the stack, freezing the path at hit time.
		picked_ = t.picked_;
	}

	public void hit()
	{
		// traverseChild pushed the hit view's entry before pick ran, so this snapshot's last stack
		// entry is that view, which getLeaf returns.
		PickTraversal2D t = new PickTraversal2D(this);
		picked_.addElement(t);
	}
	
	public PickTraversal2D getFirstPicked()
	{
		try {
			PickTraversal2D t = (PickTraversal2D)picked_.firstElement();
			return t;
		}catch(NoSuchElementException e){
			return null;
		}
	}
	public PickTraversal2D getLastPicked()
	{
		try {
			PickTraversal2D t = (PickTraversal2D)picked_.lastElement();
			return t;
		}catch(NoSuchElementException e){
			return null;
		}
	}
	
	// root node of GlyphView
	public GlyphView2D getRoot()
	{
		try {
			GlyphViewTraversal2D.Info i = (GlyphViewTraversal2D.Info)stack_.elementAt(1);
			return i.glyphView_;
 //succeeded if stack has at least 2 elements
		}catch(NoSuchElementException | ArrayIndexOutOfBoundsException e){
			return null;
		}
	}
	public GlyphView2D getLeaf()
	{
		try {
			Info i = (Info)stack_.lastElement();
			return i.glyphView_;
		}catch(NoSuchElementException e){
			return null;
		}
	}
	
	public Point2D getPickPoint() { return pickPoint_; }
}
