/*
 * A lab button whose grasp marks it clicked before firing the base grasp event, so grasp listeners
 * already see exitButton.isClicked as true; nothing in this class resets the flag.
 */
package biology.domain;

import dravono.domain.Transform2D;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.GlyphProperty;

public class ExitButton extends LabObject {

  public ExitButton(CreateGlyphCommand creator, Transform2D myTransform) {
    super(creator, myTransform);
    addGlyphProperty("exitButton.isClicked",
                     new GlyphProperty(new Boolean(false),
                                       "tells if the button is clicked", true));

  }//button

  public void grasp() {
    putPropertyValue("exitButton.isClicked", new Boolean(true));
    super.grasp();
  }

}
