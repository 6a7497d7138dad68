/*
 * Holds one glyph property's value together with a description and an editable flag; the value of
 * a non-editable property stays as it was constructed.
 */
package manifold.domain;

public final class GlyphProperty implements java.io.Serializable
{
    private Object value_;
    private String description_;
    private boolean isEditable_;

    public GlyphProperty(Object value, String description, boolean isEditable) {
        value_ = value;
        description_ = description;
        isEditable_ = isEditable;
    }

    public String toString() {
        // Throws NullPointerException when the value is null.
        return value_.toString();
    }

    public Object getValue() {
        return value_;
    }

    public boolean isEditable() {
        return isEditable_;
    }

    /**
     * Returns whether the value was stored; in a final class, protected gives package access, so
     * only manifold.domain classes such as Glyph can call it.
     */
    protected boolean setValue(Object value) {
        if(isEditable_)
        {
            value_ = value;
        }
        return isEditable_;
    }

    public String getDescription() {
        return description_;
    }


}
