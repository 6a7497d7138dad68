package manifold.domain.commands;

import java.util.Vector;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.Document;
import manifold.domain.Glyph;
import manifold.domain.PolyGlyph;

/**
 * GroupVisitor adds a Glyph to a Glyph.
 *
 * @see CreateVisitor
 * @see Glyph
 * @see PolyGlyph
 * @see DomainControl
 */
public class GroupVisitor extends CreateVisitor {

	public GroupVisitor(CreateGlyphCommand cmd, String figureClassName,
						Object transform) {
		super(cmd, figureClassName, transform);
	}

	public boolean visit(Glyph g, Vector targets) {

		// Holding the document's lock makes figure creation and the member moves one step for
		// other code that synchronizes on it.
		synchronized (g) {
			// Create the grouping figure first
			if (!super.visit(g)) {
				return false;
			}

			Glyph sceneGraph = ((Document) g).getSceneGraph();

			// Deselect each target and move it under the grouping figure
			for (int i=0; i < targets.size(); i++) {
				Glyph tt = (Glyph) targets.get(i);
				tt.setSelect(false);
				sceneGraph.removeChild(tt);
				figure_.addChild(tt);
			}

			((PolyGlyph) figure_).computeCentroid();

			return true;
		}
	}


}
