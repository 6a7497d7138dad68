/*
 * A cell with two guide lines: the inherited m_line and a clone of it, shifted 20 units left and
 * 20 units right, so they end up 40 apart.
 */
package edu.brasalia.bio.celldiv.domain;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

public class MeiosisCell extends Cell{
	protected Line[] m_line2 = new Line[2];

	public Line getGuideLine(int i) { return m_line2[i]; }

	public MeiosisCell(Rectangle2D.Float outArea, Nucleus nucleus){
		super(outArea,nucleus);
		m_line2[0] = m_line;

		try{
		  Line newLine = (Line)m_line.clone();
		  m_line2[1] = newLine;
		}
		catch(CloneNotSupportedException e){
			System.out.println("Error cloning Line."+e);
		}

		AffineTransform  left = new AffineTransform();
		left.setToTranslation(-20.0,0.0);
		
		AffineTransform  right = new AffineTransform();
		right.setToTranslation(20.0,0.0);
		
		m_line2[0].transform(left);
		// Dropping on its own centre moves nothing more; it only publishes the drop.
		m_line2[0].drop(m_line2[0].getCenter());
    m_line2[1].transform(right);
    m_line2[1].drop(m_line2[1].getCenter());
		
	}

}
