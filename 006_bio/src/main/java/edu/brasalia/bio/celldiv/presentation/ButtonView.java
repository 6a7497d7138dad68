/*
 * Shows a Button on a Document as a LabObjectImageView built from the given image name and always
 * tagged with the string "Dial".
 */
package edu.brasalia.bio.celldiv.presentation;

import edu.brasalia.bio.celldiv.domain.Button;
import edu.brasalia.whiteboard.Document;

public class ButtonView extends LabObjectImageView {
    public ButtonView(Document doc, Button btn, String imageName) {
        super(doc, imageName, "Dial", btn);
    }
}
