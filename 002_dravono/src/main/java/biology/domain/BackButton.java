/*
 * A lab button with two boolean flags, both false at creation. A grasp fires the base grasp event
 * first. If the button is activated, it switches to the inactive back image and drops the
 * activation; otherwise it clears the clicked flag. In both cases the current position is then
 * re-applied through transform.
 */
package biology.domain;

import dravono.domain.Transform2D;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.GlyphProperty;

public class BackButton extends LabObject {

  public BackButton(CreateGlyphCommand creator, Transform2D myTransform) {
    super(creator, myTransform);
    addGlyphProperty("backButton.isActivated",
                   new GlyphProperty(new Boolean(false),
                                     "tells if the button is activated", true));
    addGlyphProperty("backButton.isClicked",
                   new GlyphProperty(new Boolean(false),
                                     "tells if the button is clicked", true));
  }//button

public void grasp() {
    super.grasp();
    boolean isActivated = ((Boolean)getPropertyValue("backButton.isActivated")).booleanValue();
    if(isActivated) {
        putPropertyValue("image.location", "biology/spectro/resources/backInActive.gif");
        putPropertyValue("backButton.isActivated",new Boolean(!isActivated));

    }
    else {

    putPropertyValue("backButton.isClicked", new Boolean(false));
    }
    // Rebuilds a transform from the current x_ and y_ with 0 and passes it through
    // LabObject.transform, which shifts the stored bounding box by that transform's translation.
    transform(new Transform2D(((Transform2D)getTransform()).x_,((Transform2D)getTransform()).y_, 0));

  }
}//backButton
