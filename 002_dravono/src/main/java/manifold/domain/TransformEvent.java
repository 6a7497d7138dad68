package manifold.domain;

/**
 * Event informing objects of changes in position, orientation, or scale.
 *
 * @see Glyph
 */
public class TransformEvent {
	public Glyph source_;
	/**
	 * Held as Object, so any transform representation can be carried.
	 */
	public Object transform_;
	public TransformEvent(Glyph source, Object transform) {
		source_ = source;
		transform_ = transform;
	}
}
