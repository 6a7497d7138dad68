/*
 * An abstract base for lab image figures that keeps a bounding box and a permitted-user-transform
 * name as glyph properties. transform moves the stored box by the translation part only and then
 * hands the transform on to the figure; getBounds and getCenter read that box. grasp and release
 * fire events carrying an identity transform. Measure notifications go to a set of state
 * listeners.
 */
package biology.domain;

import biology.spectro.domain.StateListener;

import dravono.domain.ImageFigure;
import dravono.domain.Transform2D;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashSet;
import java.util.Iterator;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.GlyphProperty;
import manifold.domain.TransformEvent;

public abstract class LabObject extends ImageFigure {
  protected transient HashSet stateListeners_;

  //--------------------------------------------------------------------------
  // CREATION
  //--------------------------------------------------------------------------

  public LabObject(CreateGlyphCommand creator, Transform2D myTransform) {
    super(creator, myTransform);

    // The box starts as a 1 by 1 square at the origin; only transform moves it, and nothing here
    // resizes it.
    addGlyphProperty("glyph2D.bbox", new GlyphProperty(new Rectangle2D.Float(0,
        0, 1, 1),
        "Glyph bounding box", true));

    // Defaults to none; setPermittedUserTransforms replaces it with any string, unchecked.
    addGlyphProperty("glyph.permittedUserTransform", new GlyphProperty(new String("none"),
        "Permitted user transform on the Glyph", true));
  }//LabObject

  //--------------------------------------------------------------------------
  // GLYPH 2D
  //--------------------------------------------------------------------------
  /**
   * Sets permitted user transforms for Glyph2D inputs
   * @param s String User'sTransform name
   */
  public void setPermittedUserTransforms(String s) {
    putPropertyValue("glyph.permittedUserTransform", s);
  }

  public Rectangle2D.Float getBounds() {
    Rectangle2D.Float r = (Rectangle2D.Float)getPropertyValue(
        "glyph2D.bbox");
    // Returns a copy, so a caller changing it does not alter the stored box.
    return new Rectangle2D.Float(r.x, r.y, r.width, r.height);
  }

  public Point2D.Float getCenter() {
    Rectangle2D.Float r = (Rectangle2D.Float)getPropertyValue(
        "glyph2D.bbox");
    // For the starting box (0,0,1,1) this gives (0.5,0.5).
    return new Point2D.Float(r.x + r.width / 2, r.y + r.height / 2);
  }

  /**
   * compute the new bounding box according to the <em> affine
   * transformation</em>
   * @param a AffineTransform
   */
  public void transform(AffineTransform a) {
    Rectangle2D.Float r = (Rectangle2D.Float)getPropertyValue(
        "glyph2D.bbox");
    // Only the translation is added and width and height are kept, so scaling or rotation in a
    // leaves the box size unchanged; for example, box (10,20,4,3) with translation (5,-2) becomes
    // (15,18,4,3).
    Rectangle2D.Float newBounds = new Rectangle2D.Float(
        (float)(r.x + a.getTranslateX()),
        (float)(r.y + a.getTranslateY()),
        r.width, r.height);
    putPropertyValue("glyph2D.bbox", newBounds);
    super.transform(a);
  }

  public void grasp() {
    // An identity transform, so the event itself carries no movement.
    fireGraspEvent(new TransformEvent(this, new AffineTransform()));
  }
  public void release() {
    fireReleaseEvent(new TransformEvent(this, new AffineTransform()));
  }

  public void addStateListener(StateListener s) {
    stateListeners_.add(s);
  }
  public void removeStateListener(StateListener s) {
    stateListeners_.remove(s);
  }
  protected void fireMeasureEvent() {
    // Iterates over a clone so a listener may add or remove listeners inside measure without
    // breaking the loop.
    for (Iterator iterator = ( (HashSet)stateListeners_.clone()).iterator();
         iterator.hasNext(); ) {
      ( (StateListener)iterator.next()).measure();
    }
  }

}
