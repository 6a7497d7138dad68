/*
 * Builds a petri dish outline seen from slightly above, fitted to the given rectangle.
 */
package edu.brasalia.bio.centrifuge.domain;

import edu.brasalia.bio.celldiv.domain.LabObject;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

public class PetriDish extends LabObject {
		
	public PetriDish(Rectangle2D.Float rect) {

		GeneralPath petriDish = new GeneralPath(GeneralPath.WIND_NON_ZERO);
        
        //Draw top quadrilateral
        petriDish.moveTo(rect.x, rect.y + (rect.height/4.0f));
        // The two curves trace the rim as an ellipse meeting the left and right edges a quarter of
        // the way down. For a 100 by 40 box at the origin, the rim sits at y 10 and the base at y
        // 30.
        petriDish.quadTo(rect.x + rect.width/2.0f, rect.y, rect.x + rect.width, rect.y + (rect.height/4.0f));
        petriDish.quadTo(rect.x + rect.width/2.0f, rect.y + (rect.height*1.0f/2.0f), rect.x, rect.y + (rect.height/4.0f));
      
        //Draw side lines
        petriDish.lineTo(rect.x, rect.y + (rect.height*3.0f/4.0f));
        petriDish.quadTo(rect.x + rect.width/2.0f, rect.y + rect.height, rect.x + rect.width, rect.y + (rect.height*3.0f/4.0f));
        petriDish.lineTo(rect.x + rect.width, rect.y + (rect.height/4.0f));
      
        //Draw bottom quadrilateral
        petriDish.moveTo(rect.x + rect.width, rect.y + (rect.height*3.0f/4.0f));
        petriDish.quadTo(rect.x + rect.width/2.0f, rect.y + rect.height/2.0f, rect.x, rect.y + (rect.height*3.0f/4.0f));
		
        m_shape = petriDish;

	}
}
