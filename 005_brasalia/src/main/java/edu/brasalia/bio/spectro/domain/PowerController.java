/*
 * Forwards selection of a power switch to its flipSwitch, after printing a trace line. It
 * subscribes in its constructor and ignores every other transform event.
 */
package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.celldiv.domain.Content;
import edu.brasalia.bio.celldiv.domain.TransformSubscriber;

public class PowerController implements TransformSubscriber {

  PowerSwitch m_powerSwitch;

  public void publishSelect(Content content) {
    System.out.println("flipping switch");
    // flipSwitch also passes the toggle on to the spectrophotometer's current state.
    m_powerSwitch.flipSwitch();
  }

  public void publishPermittedUserTransforms(Content content) {
  }

  public void publishDisabled(Content content) {
  }

  public void publishTransform(Content content) {
  }

  public void publishDrop(Content content) {
  }

  public PowerController(PowerSwitch powerSwitch) {
    m_powerSwitch = powerSwitch;
    m_powerSwitch.subscribeTransform(this);
  }

}
