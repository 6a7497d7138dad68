/*
 * A lab button that fires the base grasp event and then toggles button.isActivated, swapping its
 * image to match. Going from false to true shows active.gif, and going from true to false shows
 * notactive.gif. The position is then re-applied through transform.
 */
package biology.domain;

import dravono.domain.Transform2D;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.GlyphProperty;

public class LabButton extends LabObject {

  public LabButton(CreateGlyphCommand creator, Transform2D myTransform) {
    super(creator, myTransform);
    addGlyphProperty("button.isActivated",
                     new GlyphProperty(new Boolean(false),
                                       "tells if the button is activated", true));
  }//button

public void grasp() {
    super.grasp();
  boolean isActivated = ((Boolean)getPropertyValue("button.isActivated")).booleanValue();
  System.out.println("Grasped()-active " + isActivated);
  // isActivated keeps the value from before the toggle, so the image test below uses the old
  // state.
  putPropertyValue("button.isActivated",new Boolean(!isActivated));
  if(!isActivated) putPropertyValue("image.location", "biology/spectro/resources/active.gif");
  else putPropertyValue("image.location", "biology/spectro/resources/notactive.gif");
  transform(new Transform2D(((Transform2D)getTransform()).x_,((Transform2D)getTransform()).y_, 0));

  }
}//lab button
