/*
 * A lab button whose grasp fires the base grasp event and then checks its activation. If it is
 * activated, it marks itself clicked, switches to the inactive next image and drops its
 * activation. If it is not activated, it only clears the clicked flag. Either way the position is
 * then re-applied through transform.
 */
package biology.domain;

import dravono.domain.Transform2D;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.GlyphProperty;

public class NextButton extends LabObject {

  public NextButton(CreateGlyphCommand creator, Transform2D myTransform) {
    super(creator, myTransform);
    addGlyphProperty("button.isActivated",
                     new GlyphProperty(new Boolean(false),
                                       "tells if the button is activated", true));
   addGlyphProperty("button.isClicked",
                    new GlyphProperty(new Boolean(false),
                                      "tells if the button is clicked", true));
  }//button

public void grasp() {
    super.grasp();
  boolean isActivated = ((Boolean)getPropertyValue("button.isActivated")).booleanValue();
  if(!isActivated) putPropertyValue("button.isClicked", new Boolean(false));
  else {

   putPropertyValue("button.isClicked",new Boolean(true));
   // Reads back the value just stored, so isClicked is true here and the image is always switched
   // in this branch.
   boolean isClicked =  ((Boolean)getPropertyValue("button.isClicked")).booleanValue();
   if(isClicked) putPropertyValue("image.location", "biology/spectro/resources/nextInActive.gif");
   putPropertyValue("button.isActivated",new Boolean(!isActivated));

    }//else
   transform(new Transform2D(((Transform2D)getTransform()).x_,((Transform2D)getTransform()).y_, 0));

  }
}//nextButton
