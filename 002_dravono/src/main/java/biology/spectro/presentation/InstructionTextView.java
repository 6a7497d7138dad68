/*
 * Renders an instruction text glyph as wrapped lines of 100 characters, hyphenating words that are
 * split at a row end. Text, font and colour are read from the model once, in the constructor. Draw
 * uses those values until setProperties runs again.
 */
package biology.spectro.presentation;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.GlyphViewTraversal2D;
import dravono.presentation.figures.TextView;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.RectangularShape;

import manifold.domain.Glyph;

public class InstructionTextView extends TextView{

  private Color color_;
  /**
   * Work buffer for wrapping. The text plus any inserted break characters must stay under 15000,
   * or the copy and shift loops index past the end.
   */
  private char[] textArray = new char[15000];
  
  public InstructionTextView(Glyph model,DravonoDocumentView view){
    super(model,view);
    setProperties();
  }

  protected void setProperties(){
    text_ = (String) model_.getPropertyValue("text");
    int fontType = ((Integer) model_.getPropertyValue(
	"font.style")).intValue();
    int fontSize = ((Integer) model_.getPropertyValue(
	"font.size")).intValue();
    String fontLong = (String) model_.getPropertyValue(
	"font.name");
    color_ = (Color)model_.getPropertyValue("draw.color");
    
    fontStyle_ = new Font(fontLong,fontType,fontSize);
  }

  public void draw(GlyphViewTraversal2D traversal){
    int i;
    Graphics2D g = traversal.getPainter();
    g.setFont(fontStyle_);
    g.transform(super.documentView_.getInverseScale());
    RectangularShape s = g.getFont().getMaxCharBounds(g.getFontRenderContext());
    int x=0;
    int y=0;
    x = (new Float(-s.getWidth()/2)).intValue();
    y= (new Float(s.getHeight()/2)).intValue();

    int length = text_.length();
    for(i=0;i<length;i++){
      textArray[i] = text_.charAt(i);
    }

    for(i=length;i<15000;i++){
      textArray[i] = ' ';
    }

    g.setColor(color_);

    int width = 100;
    // Row count is recomputed as hyphens are added: 250 chars start at 2 full rows and a
    // 50-char tail.
    int rows = length/width ;
    for(i=0;i<rows;i++, rows = length/width){
      // When a row's last slot holds a non-space, the rest of the text shifts right by one. That
      // slot then gets '-', or a space if the character before it is a space. For example, 'ab' in
      // slots 98-99 becomes 'a-', and 'b' starts the next row.
      if(textArray[width-1+i*width] != ' '){
	int j;
	for(j = length; j > width-1+i*width; j-- ){
	  textArray[j] = textArray[j-1];
	}
	if(textArray[width-2+i*width] != ' '){
	  textArray[width-1+i*width] = '-';
	}else{
	  textArray[width-1+i*width] = ' ';
	}

	length++;
      }
    }
    
    for(i=0;i<rows;i++){
      // Rows are 18 units apart and start 250 units left of the centred origin; the call after
      // this loop draws the remaining partial row.
      g.drawChars(textArray,i*width,width,x-250,y+18*i);
    }
    g.drawChars(textArray,rows*width,length-rows*width,x-250,
	y+18*rows);
  }
}
