/*
 * Looks up a glyph by id through the controller, applies the held Transform2D to it, then
 * increments the controller's operation count for that id. The command cannot be undone, so
 * unexecute does nothing. Cloning gives the copy a Transform2D built from this one.
 */
package dravono.domain.commands;

import dravono.domain.Transform2D;

import java.io.Serializable;

import manifold.domain.CommandEvent;
import manifold.domain.Controller;
import manifold.domain.Glyph;

/**
 * This class implements the command that applies a Transform2D to the target glyph.
 */
public final class TransformCommand2D extends CommandEvent implements Serializable {
  
  protected Transform2D transform_;
  
  public TransformCommand2D(Long targetId, Transform2D transform) {
    super(targetId);
    transform_ = transform;
  }
    
  public void setTransform(Transform2D transform) { transform_ = transform; }
  public Transform2D getTransform() { return transform_; }
    
  public void execute(Controller controller) {
    // target_ is reset from the id on each execute; the cast throws if the id names a non-glyph.
    target_ = (Glyph) controller.getTarget(targetId_);
    target_.transform(transform_);
    controller.incOperationCount(targetId_);
  }
    
  public void unexecute() { 
  }
    
  public boolean isReversible() {
    return false;
  }  
    
  public Object clone() {
    TransformCommand2D command = (TransformCommand2D) super.clone();
    command.transform_ = new Transform2D(transform_);
    return command;
  }
}
