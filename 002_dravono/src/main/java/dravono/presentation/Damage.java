package dravono.presentation;

import dravono.util.Debug;

import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

/**
 * The Damage class keeps track of the damaged regions of a given view.  
 */
public class Damage {
  
  /**
   * Constructed with debugging off, so the print calls below produce no output.
   */
  private Debug debug = new Debug(false);
  
  protected Area damage_;
  protected JPanel view_;
  
  /** Variables used to ensure that an update & a paint are not being executed 
   * at the same time.
   */
  private int updating_;
  private boolean painting_;
  
  /**
   * Constructor 
   */
  public Damage(JPanel view) { // the view damaged
    view_ = view;
    updating_ = 0; //not in update mode
    painting_ = false; //not painting
    damage_ = new Area();
  }
  
  /**
   * Constructor 
   */
  public Damage(JPanel view, Area damage) { // the view damaged
    this(view);
    // The given Area is kept as is, not copied. Later damage() calls therefore modify the caller's
    // Area until endPaint replaces it.
    damage_ = damage;
  }
  
  /**
   * Blocks the calling thread until no paint is in progress and then
   * increments the updating variable.
   */
  public synchronized void beginUpdate() {
    debug.print("request update");
    boolean cantUpdate = true;
    // wait(10) releases the monitor so endPaint can run. The timeout makes the loop re-check
    // painting_ even though nothing here calls notify. Interrupts are ignored and the wait
    // continues.
    while(cantUpdate) {
      if(!painting_) {
        updating_++;
        cantUpdate = false;
      } else {
        try {
          wait(10);
        } catch(InterruptedException e) { }
      }
    }
    debug.println(" - begin");
  }
  
  /**
   * Decrements updating_, acting as a signal that the calling thread has
   * finished its update.
   */
  public synchronized void endUpdate() { updating_--; }
  
  /**
   * Repaints the view, unless an update is still in progress.
   */
  public synchronized void incur() {
    // While any update is open, the repaint is dropped, not queued. endUpdate does not repaint
    // when the count returns to zero.
    if(view_ != null && updating_ == 0) view_.repaint(); 
  }
  
  /**
   * Returns true while at least one update is in progress.
   */
  public synchronized boolean isUpdating() { return updating_ > 0; }
  
  /**
   * Adds the given shape to the damaged area.
   */
  public void damage(Shape s) {
    // Not synchronized. The Area being added to can be swapped out by a concurrent endPaint.
    damage_.add(new Area(s));
  }
  
  /**
   * Currently always returns true.
   */
  public boolean isDamaged(Rectangle2D r2D) {
    return true;
  }
  
  /**
   * Returns damage_ (the current damage area). 
   */
  public Area current() {
    return damage_;
  }
  
  /**
   * Will fail if updating_ is > 0, in other words if we are in update mode
   * processing.
   */
  public synchronized boolean beginPaint() {
    // Returns false while an update is open, leaving painting_ unchanged.
    if(updating_ == 0)
      painting_ = true;
    return painting_;
  }
  
  /**
   * Resets damage_ to no damage and leaves paint mode.
   */
  public synchronized void endPaint() { 
    // Accumulated damage is discarded on every endPaint, whether or not it was drawn.
    damage_ = new Area();
    painting_ = false;
  }
  
}
