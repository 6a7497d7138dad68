package edu.brasalia.bio.celldiv.domain;

import java.awt.geom.Point2D;
import java.awt.geom.RectangularShape;

/**
 * This file describes the chromosome as a whole. It hangs onto the
 * Nucleus since it is sort of a parent but not in the sense that it's
 * supposed to matter much to the views.
 * <p>
 * The chromosome indicates where the Centromeres and Beads are supposed
 * to go with targets. The logic for having the proper chromosome be
 * dropped after having its pieces dragged close enough to the target
 * is in the BuildController.
 *
 */

public class Chromosome implements TransformSubscriber {

    /**
     * Describes a place where a chromosome puzzle piece must go.
     */

    public class ComponentSlot {
        public Point2D.Float point = new Point2D.Float();

	/**
	 * whether this component has been assigned to it
	 */
 
	public boolean occupied = false;

        public ComponentSlot(Point2D.Float point) {
            this.point = point;
        }
    }

    /**
     * the chromosome's parts
     */
    
    private Centromere m_centromere;
    private Bead m_beads[];
    
    // the line to which the centers of the chromosome's components
    // should line up.
    
    private Line m_line;
    
    /**
     * the cell's nucleus
     */
    
    private Nucleus m_nucleus;
    
    /**
     * the index of the chromosome
     */
    
    private int m_index;

    /**
     * the positions on a chromosome's line that the parts should go to
     */
    
    private ComponentSlot m_centromereSlot = null;
    private ComponentSlot m_beadsSlots[] = null;

    public Chromosome(Centromere centromere, Bead beads[], Nucleus nucleus,
            int index) {
        m_centromere = centromere;
        m_beads = beads;
        m_index = index;
        m_nucleus = nucleus;
        // The slots are laid out on the nucleus guide line selected by m_index.
        m_line = m_nucleus.getGuideLine(m_index);
        RectangularShape gl = m_line.getBounds2D();
        
        // set up the slots' initial positions
        m_centromereSlot = new ComponentSlot(m_line.getCenter());
        float centromereHeight = m_centromere.getBounds2D().height;
        // Bead 0's height is used for every slot, so beads are assumed to be the same height, and
        // there must be at least one bead.
        float beadHeight = m_beads[0].getBounds2D().height;
        
        m_beadsSlots = new ComponentSlot[m_beads.length];
        // The first half of the beads sit above the centromere, index 0 nearest. The offset is
        // centromereHeight/2 + 3 + beadHeight/2 + 1.2·beadHeight·i. For example, with a centromere
        // height of 20 and a bead height of 10, the slots sit 18 and 30 units above.
        for (int i=0; i < m_beads.length/2; i++) {
            m_beadsSlots[i] = new ComponentSlot(
                new Point2D.Float(
                    (float) gl.getX() + (float) gl.getWidth()/2,
                    (m_centromereSlot.point.y -
                        (centromereHeight/2 + 3 + beadHeight/2 + beadHeight*1.2f*i))));
        }
        // The second half sit below the centromere, and the last index is nearest to it. With an
        // odd bead count, the extra bead goes below.
        for (int i=m_beads.length/2; i<m_beads.length; i++) {
            m_beadsSlots[i] = new ComponentSlot(
                new Point2D.Float(
                    (float) gl.getX() + (float) gl.getWidth()/2,
                    (m_centromereSlot.point.y +
                        (centromereHeight/2 + 3 + beadHeight/2 +
                            beadHeight*1.2f*(m_beads.length-i-1)))));
        }
    }

    // accessors

    public Nucleus getNucleus() { return m_nucleus; }
    public Centromere getCentromere() { return m_centromere; }
    public Bead[] getBeads() { return m_beads; }
    public ComponentSlot getCentromereSlot() { return m_centromereSlot; }
    public ComponentSlot[] getBeadsSlots() { return m_beadsSlots; }
    public int getIndex() { return m_index; }
    
    // methods from TransformSubscriber interface

    public void publishPermittedUserTransforms(Content info) {
    }
    public void publishDisabled(Content info) {
    }
    public void publishSelect(Content info) {
    }
    public void publishDrop(Content info) {
    }   
    /**
     * Only moves of the nucleus shift the slots, which keeps them on the guide line. The points
     * are transformed in place.
     */
    public void publishTransform(Content info) {
        if (info.source instanceof Nucleus) {
            /*
             * Translate the slots as well as the nucleus
             */
            info.transform.transform(m_centromereSlot.point,
                    m_centromereSlot.point);
            for (int i=0; i<m_beadsSlots.length; i++) {
                info.transform.transform(m_beadsSlots[i].point, m_beadsSlots[i].point);
            }
        }
    }   
}
