package biology.domain;

import javax.swing.JFrame;

/**
 * This class basically deals with the transition from one stage to another
 * in the lab. All subclasses should know how to transit from one stage to
 * another.
 *
 */
public abstract class StateMachine {
  protected int NUMBER_OF_STAGES;
  protected int state_;
  protected boolean okToGoToNextState_;
  protected String[] warning_;

  public  StateMachine() {
    okToGoToNextState_ = true;
    state_ = 0;
    // NUMBER_OF_STAGES has no initializer and subclass constructor bodies run after this one, so
    // here it is 0 and warning_ gets a single entry, for stage 1.
    warning_ = new String[NUMBER_OF_STAGES + 1];
    for (int i = 0; i < warning_.length; i++) {
      warning_[i] = new String("You can't go to stage " +
                               (i + 1) + " until this is finished");
    }

  }

  public void displayWarning(int stage) {
  }

  /**
   * Disposes the given frame and then ends the whole JVM.
   */
  public void exit(JFrame which) {
    which.dispose();
    System.exit(0);
  }

  public int getState() {
    return state_;
  }

  /**
   * Advances only when allowed, then locks until okToGoToNextState(true). setNextState runs after
   * state_ has grown, so it sees the new stage.
   */
  public void next() {
    if (okToGoToNextState_) {
      state_++;
      okToGoToNextState_ = false;
      setNextState();
    }
  }

  public void okToGoToNextState(boolean ok) {
    okToGoToNextState_ = ok;

  }

  protected abstract void setNextState();
}
