/*
 * Draws a dial-style meter face for an AbsorbanceMeter glyph: a shrunken transmittance scale
 * labelled 0 to 100. When the model's needEnlargedView flag is true, it also draws a full-size
 * panel over a white background, with the same scale plus an inner absorbance scale. Click is the
 * only user transform it accepts.
 */
package biology.spectro.presentation;

import biology.presentation.tools.ClickManipulator;
import biology.spectro.domain.AbsorbanceMeter;

import dravono.presentation.DravonoDocumentView;
import dravono.presentation.GlyphViewTraversal2D;
import dravono.presentation.figures.ImageView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import manifold.domain.Glyph;
import manifold.presentation.Manipulator;

public class AbsorbanceMeterView extends ImageView{

  public AbsorbanceMeterView(Glyph model, DravonoDocumentView view){
    super(model,view);
  }

  public Manipulator createManipulator(MouseEvent e) {

    // Any permitted transform other than click gets null after a printed stack trace.
    if (((String)model_.getPropertyValue("glyph.permittedUserTransform"))
        .equals("click")) {
      return new ClickManipulator(documentView_,this);
    } else {
      (new Exception("PowerSwitchView.createManipulator: Unknown Transform")).printStackTrace();
      return null;
    }
  }

  protected void draw(GlyphViewTraversal2D traversal){
    Graphics2D painter = traversal.getPainter();
    if (fillColor_ != null){
	painter.getColor();
	painter.setColor(fillColor_);
    }

    NumberFormat f = NumberFormat.getInstance();    
    ((DecimalFormat)f).setMinimumFractionDigits(0);
    ((DecimalFormat)f).setMaximumFractionDigits(2);
    ((DecimalFormat)f).setMinimumIntegerDigits(0);

    // The scale and translation accumulate on the painter, and the enlarged branch later undoes
    // the 0.3 scale.
    double scaleX = 0.3;
    double scaleY = 0.3;
    painter.scale(scaleX,scaleY);
    painter.translate(-90,230);

    int i;
    double startAngle=150*Math.PI/(180);
    double j;
    double k;
    // Ticks start at -150 degrees and step 12 degrees, so i = 0..10 land on -150, -138 … -30. With
    // y growing downward these lie on the upper half, around centre (100,-130) at radius 150,
    // labelled 0, 10 … 100.
    double theta=-startAngle;
    int num = 11;
    int radius=150;
    painter.drawArc(-50,-260,300,300,37,106);
    for(i=0;i<num;i++){
      j=radius*Math.cos(theta)+100;
      k=radius*Math.sin(theta)-130;
      if(theta <30*Math.PI/(180)){
	// Labels sit 10 units outside the radius, and tick marks run 10 units inward from it.
	painter.drawString((new Integer(i*10)).toString(),(int)(j+10*Math.cos(theta)),(int)(k+10*Math.sin(theta)));
	painter.drawLine((int)j,(int)k,(int)(j-10*Math.cos(theta)),(int)(k-10*Math.sin(theta)));
      }
      theta+=12*Math.PI/(180);
    }
    
    painter.setStroke(new BasicStroke(0.05f));
    painter.setColor(Color.black);
    if(((Boolean)((AbsorbanceMeter)model_).
	getPropertyValue("absorbanceMeter.needEnlargedView")).booleanValue()){

     // Undoing the 0.3 scale draws the enlarged panel at full size, and the opaque white rectangle
     // covers what lies beneath it.
     painter.translate(60,-220);
     painter.scale(1/scaleX,1/scaleY);
     painter.setColor(new Color(255,255,255,255));
     painter.fillRect(-75,-305,400,200);
     painter.setColor(Color.black);
     startAngle=150*Math.PI/(180);
     theta=-startAngle;
     num = 11;
     radius=150;
     painter.drawArc(-50,-260,300,300,37,106);
     for(i=0;i<num;i++){
       j=radius*Math.cos(theta)+100;
       k=radius*Math.sin(theta)-130;
       if(theta <30*Math.PI/(180)){
	painter.drawString((new Integer(i*10)).toString(),(int)(j+10*Math.cos(theta)),(int)(k+10*Math.sin(theta)));
	painter.drawLine((int)j,(int)k,(int)(j-10*Math.cos(theta)),(int)(k-10*Math.sin(theta)));
      }
      theta+=12*Math.PI/(180);
     }

     // Absorbance scale: i runs from 10 down to 0 while theta goes from -40 to -140 degrees and y
     // falls from 1 by 0.1. Each label is log10(1/y): 0 at -40, about 0.05 at -50, and 1 at -130.
     startAngle=-40*Math.PI/(180);
     double y =1;
     int n=11;
     painter.drawArc(-30,-249,260,300,40,100);
     radius=125;
     theta=startAngle;
     for(i=n-1;i>=0;i--){
       j=radius*Math.cos(theta)+102;
       k=radius*Math.sin(theta)-110;
       if(i!=0){
	 painter.drawString(f.format
	     (Math.log(1/(y)) /
	     Math.log(10)),(int)(j-20*Math.cos(theta)),
	     (int)(k-20*Math.sin(theta)));
       }else{
	 // After ten subtractions of 0.1, y is only near zero. This branch therefore prints -log(0),
	 // positive infinity, which the number format renders as its infinity symbol.
	 painter.drawString(f.format(-Math.log(0)),(int)(j-20*Math.cos(theta))
	     ,(int)(k-20*Math.sin(theta)));
       }
       // On this scale, labels sit 20 units inside the radius and ticks point 10 units outward.
       painter.drawLine((int)(j),(int)(k),(int)(j+10*Math.cos(theta)),(int)(k+10*Math.sin(theta)));
       theta-=10*Math.PI/(180);
       y-=0.1;
     }

    }

    // The stroke is set after all drawing, so it applies only to what the painter draws next.
    if(stroke_ != null){
      painter.setStroke(stroke_);
    }
  }
}
