package edu.brasalia.bio.celldiv.domain;

import edu.brasalia.whiteboard.figures.Style;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * The animation will cause the nucleus to merge with the cell
 */
public class ProphaseAnimator extends Animator  
{
  private Nucleus m_nucleus;
  private Cell m_cell;
  
  AffineTransform m_moveTransform = new AffineTransform();
	AffineTransform m_scaleTransform = new AffineTransform();
  
  /**
   * Steps are computed once from the start positions, so a cell moving during the animation is not
   * followed.
   */
  public ProphaseAnimator(Cell cell, Nucleus nucleus)
  {
    m_cell = cell;
    m_nucleus = nucleus;
    // number of animation steps
    m_iterations = 20;

    //how much to scale the nucleus by in each iteration
		//so the nuclear membrane disappears
		//scale factor
		double scaleFactor =
			1.1
			* m_nucleus.getBounds2D().getHeight()
			/ m_cell.getBounds2D().getHeight()
			/ m_iterations
			+ 1;
    
		//get pixel points
		Point2D nucleusCenter = m_nucleus.getCenter();
		// Each step moves the nucleus 1/m_iterations of the center offset, so the centers meet
		// after the last step.
		Point2D cellCenter = m_cell.getCenter();
		
		//move nucleus to center of cell
		double dx =
			(cellCenter.getX() - nucleusCenter.getX())
			/ m_iterations;
		double dy =
			(cellCenter.getY() - nucleusCenter.getY())
			/ m_iterations;

		// set animation to move and scale at the same time
		m_moveTransform.setToTranslation(dx, dy);
		// For nucleus height 50, cell height 100 and 20 steps, the factor is 1 + 1.1·0.5/20 =
		// 1.0275, about 1.72× overall.
		m_scaleTransform.setToScale(scaleFactor, scaleFactor);
	}
    
  // run the animation
  public void run()
  {
    Point2D.Float center;
    AffineTransform tToCenter = new AffineTransform();
    AffineTransform tToOrigin = new AffineTransform();
	Style s;
    
    //make the nuclear membrane transparent
    s = new Content().new Style();
    // Alpha 0 makes the outline invisible.
    s.setOuterColor(new Color(1.0f, 1.0f, 1.0f, 0.0f));
    m_nucleus.modifyStyle(s);
		
		//keep the nucleus color while it fades out
    Color color = m_nucleus.getStyle().getColor();

    float startAlpha = 1.0f;
    // Dividing by 256 keeps each component below 1.0; 255 gives about 0.996.
    float nucRed = color.getRed() / 256.0f;
		float nucGreen = color.getGreen() / 256.0f;
		float nucBlue = color.getBlue() / 256.0f;
    
    //how much to decrease the alpha value of the nucleus each frame
		float da = 1.0f / m_iterations;
		// Starts at 0.95 for 20 steps, so the first frame is already faded and the last is about
		// 0.
		float nucAlpha = startAlpha - da;
    
    for(int i=0; i < m_iterations; ++i)
    {
      // perform the transformations
      m_nucleus.transform(m_moveTransform);

      //scale nucleus so it slowly becomes
			//the same size as the cell	
			center = m_nucleus.getCenter();
			// Scaling about the nucleus center keeps that center from shifting: move to origin,
			// scale, move back.
			tToCenter.setToTranslation(-center.x, -center.y);
			tToOrigin.setToTranslation(center.x, center.y);
			m_nucleus.transform(tToCenter);
			m_nucleus.transform(m_scaleTransform);
			m_nucleus.transform(tToOrigin);
      
      // s still holds the transparent outer color, so every reapply keeps the membrane hidden.
      s.setColor(new Color(nucRed, nucGreen, nucBlue, nucAlpha));
      m_nucleus.modifyStyle(s);
      
      // publish the drop to snap nucleus to real center
      m_nucleus.drop(m_nucleus.getCenter());
      
      // About 40 ms per frame. An interrupt is only printed, and the loop continues.
      try { Thread.sleep(40); } catch(InterruptedException e) { System.out.println(""+e); }

      nucAlpha -= da;
    }

    // hide nucleus
    m_nucleus.show(false);

    // tell the world that the animation is over
    for(int i=0; i < m_subscribers.size(); ++i)
      ((AnimatorSubscriber)m_subscribers.elementAt(i)).publishEndOfAnimation(new Content(this, null, null));    
  }
}
