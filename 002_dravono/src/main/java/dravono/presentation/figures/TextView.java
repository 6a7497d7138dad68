/*
 * Draws a glyph's "text" property as a string centred on the glyph's origin and keeps its text,
 * font and colour in step with the model. The constructor reads all five properties through
 * setProperties. After that, propertyValueChanged refreshes only the field whose key changed and
 * marks the document view damaged so it repaints. draw and pick both measure the string with the
 * current font and apply the document view's inverse scale, and pick stores the resulting box in
 * shape_, which getShape returns. The grasp, release, constraint, select and needRedraw callbacks
 * do nothing.
 */
package dravono.presentation.figures;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.GlyphView2D;
import dravono.presentation.GlyphViewTraversal2D;
import dravono.presentation.PickTraversal2D;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import manifold.domain.Glyph;
import manifold.domain.PropertyValueChangeEvent;
import manifold.domain.TransformEvent;

public class TextView extends GlyphView2D {
  protected String text_;
  protected Font   fontStyle_;
  protected double rotationAngle_;
  private Color color_;

  public TextView(Glyph node, DravonoDocumentView docView) {
    super(node, docView);
    text_ = "";
    fontStyle_ = null;
    rotationAngle_ = 0;
    setProperties();
  }

  protected void setProperties() {
    text_ = (String) model_.getPropertyValue("text");
    // Each property is cast and unboxed, so font.style and font.size must hold Integers; a missing
    // value fails here with a NullPointerException.
    int fontStyle = ((Integer) model_.getPropertyValue("font.style"));
    int fontSize = ((Integer) model_.getPropertyValue("font.size"));
    String fontName = (String) model_.getPropertyValue("font.name");
    color_ = (Color) model_.getPropertyValue("draw.color");
    // Font is immutable, so the three font properties are combined into one Font only after all of
    // them are read.
    fontStyle_ = new Font(fontName, fontStyle, fontSize);
  }

  public void draw(GlyphViewTraversal2D tr) {
    Graphics2D gc = tr.getPainter();
    gc.setFont(fontStyle_);
    Rectangle2D rect = gc.getFont().getStringBounds(text_,
        gc.getFontRenderContext());
    // Add generic affine transform so that
    // text is right not left-right orientation 
    // when view transform has to reverse
    // to produce correct geometric transformations.
    gc.transform(documentView_.getInverseScale());
    // Centres the string horizontally: a string 40 wide starts at x = -20.
    float x = new Float(-(rect.getWidth()) / 2.0).floatValue();
    // drawString takes y as the baseline, so a string 12 high gets its baseline at y = 6, just
    // below the origin.
    float y = new Float(rect.getHeight() / 2.0).floatValue();
    gc.setColor(color_);
    gc.drawString(text_, x, y);
  }

  /**
   * Picks within the box of the text as draw places it.
   */
  protected void pick(PickTraversal2D pv) {
    // No Graphics is available when picking, so the text is measured with a plain render context
    // (no transform, no antialiasing, no fractional metrics).
    Rectangle2D rect = fontStyle_.getStringBounds(text_, new FontRenderContext(null, false, false));
    // getY of string bounds is minus the ascent, so the box top is height/2 minus ascent. That
    // places the box around the baseline draw uses, and the same inverse scale then maps it into
    // place.
    shape_ = documentView_.getInverseScale().createTransformedShape(new Rectangle2D.Double(
        -rect.getWidth() / 2.0, rect.getHeight() / 2.0 + rect.getY(), rect.getWidth(), rect.getHeight()));
    // shape_ is assigned before super.pick runs.
    super.pick(pv);
  }

  public Object getShape() {
    return shape_;
  }

  public void needRedraw() {
    
  }

  public void propertyValueChanged(PropertyValueChangeEvent evt) {
    // The superclass sees every event first; each key below is handled in only one branch, and
    // other keys reach only the superclass.
    super.propertyValueChanged(evt);
    if (evt.key_.equals("text")) {
      text_ = (String) model_.getPropertyValue("text");
      documentView_.getDamage().incur();
    } else
      if (evt.key_.equals("font.style")) {
        int fontStyle = ((Integer) model_.getPropertyValue("font.style"));
        // Builds a new Font that keeps the current name and size and swaps only the style; the
        // size and name branches work the same way.
        fontStyle_ = new Font(fontStyle_.getName(), fontStyle, fontStyle_
            .getSize());
        documentView_.getDamage().incur();
      } else
        if (evt.key_.equals("font.size")) {
          int fontSize = ((Integer) model_.getPropertyValue("font.size"));
          fontStyle_ = new Font(fontStyle_.getName(),
              fontStyle_.getStyle(), fontSize);
          documentView_.getDamage().incur();
        } else
          if (evt.key_.equals("font.name")) {
            String fontName = (String) model_.getPropertyValue("font.name");
            fontStyle_ = new Font(fontName,
                fontStyle_.getStyle(), fontStyle_.getSize());
            documentView_.getDamage().incur();
          } else
            if (evt.key_.equals("draw.color")) {
              color_ = (Color) model_.getPropertyValue("draw.color");
              documentView_.getDamage().incur();
            }
  }

  public void graspOccured(TransformEvent evt) {

  }

  public void releaseOccured(TransformEvent evt) {

  }

  public void setConstraintsOccured(TransformEvent evt) {
    
  }

  public void setSelectOccured(TransformEvent evt) {
   
  }
}
