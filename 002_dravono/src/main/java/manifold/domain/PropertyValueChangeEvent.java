package manifold.domain;

/**
 * Event informing objects that a property has changed value.
 *
 * @see Glyph
 */
public class PropertyValueChangeEvent {
	/**
	 * Fields are set once in the constructor and read directly by listeners.
	 */
	public Glyph source_;
	public String key_;
	public Object value_;
	public PropertyValueChangeEvent(Glyph source, String key, Object value) {
		source_ = source;
		key_ = key;
		value_ = value;
	}
}
