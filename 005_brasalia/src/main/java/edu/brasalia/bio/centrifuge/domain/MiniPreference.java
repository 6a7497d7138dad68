package edu.brasalia.bio.centrifuge.domain;

import java.awt.geom.Rectangle2D;

/**
 * A Preferences with no image, whose m_boundary is overridden to 100 after the superclass
 * constructor runs.
 */
public class MiniPreference extends Preferences
{
   public MiniPreference(Rectangle2D.Float bounds, String label,
         String unit, int minimum, int maximum, float increment)
   {
      //no separate image, always null
      super(bounds, label, unit, minimum, maximum, increment, null);
      //adjust for upper bound
      m_boundary = 100.0f;
   }
}
