package manifold.domain;

/**
 * Interface for receiving TransformEvents.
 *
 * @see Glyph
 */
public interface TransformListener {
	/**
	 * One callback for each kind of change: selection, grasp, release and transform.
	 */
	void setSelectOccured(TransformEvent evt);
	void graspOccured(TransformEvent evt);
	void releaseOccured(TransformEvent evt);
	void transformOccured(TransformEvent evt);
}
