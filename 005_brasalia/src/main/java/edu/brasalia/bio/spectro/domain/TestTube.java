package edu.brasalia.bio.spectro.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

/**
 * A tube that holds one Solution and remembers its slot in the rack through the index it was built
 * with.
 */
public class TestTube extends LabObject 
{
    private Solution m_solution;
    private int m_index;

    /**
     * Getthe solution associated with the testtube
     * 
     * @return The solution associated with the testtube
     */
    public Solution getSolution()
    {
        return m_solution;
    }
    /**
     * Indicate a change in the solution amount
     * 
     * @param controller The controller being modified
     * @param newSolution The new solution to be filled into the tube
     */
    public void fill(AddSampleController controller, Solution newSolution)
    {
        // The new solution goes to a FillAnimator instead of being assigned here, and the
        // controller subscribes before start() so it is registered before the animator begins.
        FillAnimator fillAnimator = new FillAnimator(this, newSolution);
        fillAnimator.subscribe(controller);
        fillAnimator.start();
    }
    /**
     * Indicate a different solution color
     * 
     * @param controller The controller being modified
     * @param newSolution The new solution 
     * @param newColor The solution's color
     */
    public void fill(AddSampleController controller, Solution newSolution, Color newColor)
    {
        FillAnimator fillAnimator = new FillAnimator(this, newSolution, newColor);
        fillAnimator.subscribe(controller);
        fillAnimator.start();
    }
    /**
     * Get the index in the test-tubes array of this tube
     * 
     * @return The index of this text-tube in the rack 
     */
    public int getIndex()
    {
        return m_index;
    }
    /**
     * Get the human friendly name of this class
     * 
     * @return The type of this object as String
     */
    public String toString()
    {
        return "TestTube";
    }
    /**
     * Constructs a screen representaion of the testtube and an empty solution
     * associated with the testtube
     * 
     * @param bounds The testtube's rectangle bounding box
     * @param color Not used; the tube starts with a transparent, empty solution
     * @param index The index of this test-tube in the test-tube array
     */
    public TestTube(Rectangle2D.Float bounds, Color color, int index)
    {
        // The bounds are copied into a new rectangle, so later changes to the caller's rectangle
        // do not move this tube.
        m_shape = new Rectangle2D.Float(bounds.x, bounds.y, bounds.width, bounds.height);
        // Every tube starts empty, with amount 0 and alpha 0. The color argument is never read.
        m_solution = new Solution(new Color(255, 255, 255, 0), 0f);
        m_index = index;
    }
}
