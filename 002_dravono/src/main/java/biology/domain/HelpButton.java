/*
 * A lab button whose HelpButton.isClicked flag is true only while the base grasp event is fired.
 * grasp sets the flag, fires the event and then clears it, so listeners that read the flag during
 * the event see true.
 */
package biology.domain;

import dravono.domain.Transform2D;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.GlyphProperty;

public class HelpButton extends LabObject {

  public HelpButton(CreateGlyphCommand creator, Transform2D myTransform) {
    super(creator, myTransform);
    addGlyphProperty("HelpButton.isClicked",
                   new GlyphProperty(new Boolean(false),
                                     "tells if the button is clicked", true));

  }//button

public void grasp() {
   putPropertyValue("HelpButton.isClicked", new Boolean(true));
  super.grasp();
    putPropertyValue("HelpButton.isClicked", new Boolean(false));

  }
}//helpButton
