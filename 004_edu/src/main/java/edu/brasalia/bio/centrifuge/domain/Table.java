package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.geom.Rectangle2D;

public class Table extends LabObject {
	public Table(Rectangle2D.Float r) {
		// Copies the caller's rectangle, so later edits to it leave this shape unchanged.
		m_shape = new Rectangle2D.Float(r.x, r.y, r.width, r.height);
	}
}
