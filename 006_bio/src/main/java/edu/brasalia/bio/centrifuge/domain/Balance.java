/*
 * Shows an object's weight: weigh reads the given object's weight once and publishes it to each
 * view subscriber that is a BalanceView, skipping every other kind of view.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;
import edu.brasalia.bio.celldiv.domain.ViewSubscriber;
import edu.brasalia.bio.centrifuge.presentation.BalanceView;

import java.awt.geom.Rectangle2D;

public class Balance 
extends LabObject
{
  public void weigh(LabObject liver)
  {
    float liverWeight = liver.getWeight();
    for (int i=0; i<m_viewSubscribers.size(); ++i) {
      ViewSubscriber viewSubscriber = (ViewSubscriber) m_viewSubscribers.elementAt(i);
      if (viewSubscriber instanceof BalanceView) {
        ((BalanceView) viewSubscriber).publishWeight(liverWeight);
      }
    }
  }

  public Balance(Rectangle2D.Float initialPosition)
  {
    // The shape is a new rectangle built from the given fields, so it is not the caller's object.
    m_shape = new Rectangle2D.Float(
        initialPosition.x, initialPosition.y, initialPosition.width, initialPosition.height
    );
  }
}
