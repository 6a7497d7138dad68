package manifold.domain.commands;

import manifold.domain.CommandEvent;
import manifold.domain.Controller;
import manifold.domain.Glyph;
import manifold.domain.GlyphProperty;

/**
 * AddGlyphPropertyCommand adds a Property to a Glyph.
 *
 * @see CommandEvent
 */
public class AddGlyphPropertyCommand extends CommandEvent {

	protected String key_;
	protected GlyphProperty property_;
	private boolean added_;

	/**
	 * @param targetId The id_ of the Glyph to which the property will be
	 * added.
	 */
	public AddGlyphPropertyCommand(Long targetId, String key,
								   GlyphProperty property) {
		super(targetId);
		key_ = key;
		property_ = property;
	}

	/**
	 * The id must name a Glyph, or the cast throws. An existing property under the same key is
	 * kept, and the count rises only when one is added.
	 */
	public void execute(Controller ctl) {
		target_ = (Glyph) ctl.getTarget(targetId_);
		added_ = false;
		if (!target_.hasGlyphProperty(key_)) {
			target_.addGlyphProperty(key_, property_);
			added_ = true;
			ctl.incOperationCount(targetId_);
		}
	}

	public void unexecute() {
		if (added_) {
			target_.removeGlyphProperty(key_);
		}
	}

	public boolean isReversible() {
		return true;
	}
}
