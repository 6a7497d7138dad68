package manifold.domain;

/**
 * Interface for receiving PropertyValueChangeEvents.
 *
 * @see Glyph
 */
public interface PropertyValueChangeListener {
	/**
	 * Receives the glyph, property key and new value that changed.
	 */
	void propertyValueChanged(PropertyValueChangeEvent evt);
}
