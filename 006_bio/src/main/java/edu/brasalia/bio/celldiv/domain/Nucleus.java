/*
 * Draws a nucleus as an ellipse filling the given box, keeps a copy of that box as its normal
 * size, and holds two dashed vertical guide lines at one third and two thirds of its width.
 * Callers show, fetch or discard the lines by index 0 or 1.
 */
package edu.brasalia.bio.celldiv.domain;

import java.awt.Color;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Elliptical nucleus with two dashed guide lines marking where the chromosomes go
 */
public class Nucleus extends LabObject implements Cloneable {
	//For duping
	public Object clone() throws CloneNotSupportedException{
		Nucleus n=(Nucleus)super.clone();
		// Lines are rebuilt from the current bounds, not m_normalBox, and span the full box height
		// instead of ending on the ellipse.
		Rectangle2D.Float m=(Rectangle2D.Float)getBounds2D();
		//The clone gets its own guideline array so the original keeps its lines
		n.m_line=new Line[2];
		n.m_line[0] = new Line( new Point2D.Float(m.x + m.width/3.0f, m.y),
											 new Point2D.Float(m.x + m.width/3.0f, m.y + m.height) );
		n.m_line[1] = new Line(	new Point2D.Float(m.x + 2.0f*m.width/3.0f, m.y),
											 new Point2D.Float(m.x + 2.0f*m.width/3.0f, m.y + m.height) );
		n.m_line[0].setPermittedUserTransforms(0);
		n.m_line[1].setPermittedUserTransforms(0);
		Content.Style c=new Content().new Style();
		c.setLineStyle(new float[]{8.0f,4.0f});
		n.m_line[0].modifyStyle(c);
		n.m_line[1].modifyStyle(c);
		return n;
	}
	//Original size
	public Rectangle2D.Float getNormalBounds2D(){
		return m_normalBox;
	}
	public void publishGuideLine(boolean b,int lineNum){
		// lineNum must be 0 or 1, or ArrayIndexOutOfBoundsException is thrown; after killGuideLine
		// every call here or to getGuideLine throws NullPointerException.
		m_line[lineNum].show(b);
	}
		public Line getGuideLine(int num){
		return m_line[num];
	}
	public void killGuideLine(){
		m_line=null;
	}
	protected Line [] m_line=new Line[2];
	protected Rectangle2D.Float m_normalBox;
	public Nucleus(Rectangle2D.Float bounds,Color color){
		m_style.setColor(color);
		m_shape=new Ellipse2D.Float(bounds.x,bounds.y,bounds.width,bounds.height);
		m_normalBox=(Rectangle2D.Float)bounds.clone();
		//Create guidelines
		m_line[0]=new Line( new Point2D.Float(bounds.x + bounds.width/3.0f,bounds.y + (0.5f-((float)Math.sqrt(2)/3.0f))*bounds.height),
														new Point2D.Float(bounds.x + bounds.width/3.0f,bounds.y + bounds.height - (0.5f-((float)Math.sqrt(2)/3.0f))*bounds.height) 	);
		// The endpoints above lie on the ellipse: a third of the width from the left edge is a
		// third of the semi-axis from the centre, where the ellipse's half-height is sqrt(8/9) of
		// the semi-height, or sqrt(2)/3 of the full height; for height 90 the line runs from y+2.6
		// to y+87.4.
		m_line[0].setPermittedUserTransforms(0);
		m_line[1]=new Line( new Point2D.Float(bounds.x + 2*bounds.width/3.0f,bounds.y + (0.5f-((float)Math.sqrt(2)/3.0f))*bounds.height),
														new Point2D.Float(bounds.x + 2*bounds.width/3.0f,bounds.y + bounds.height - (0.5f-((float)Math.sqrt(2)/3.0f))*bounds.height) 	);
		m_line[1].setPermittedUserTransforms(0);
		Content.Style c=new Content().new Style();
		c.setLineStyle(new float[]{8.0f,4.0f});
		m_line[0].modifyStyle(c);
		m_line[1].modifyStyle(c);
	}
}
