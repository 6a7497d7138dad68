package dravono.presentation.tools;

import dravono.domain.Transform2D;
import dravono.presentation.CreateManipulator;
import dravono.presentation.DravonoDocumentView;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.net.URL;
import java.util.Vector;

import manifold.domain.CommandEvent;
import manifold.domain.CreateGlyphCommand;
import manifold.domain.commands.MacroCommand;
import manifold.domain.commands.SetPropertyCommand;
import manifold.presentation.DocumentView;

/**
 * ImageManipulator.java -- Create GlyphView instances via a
 * CreateGlyphCommand, then set the image location property
 * to the URL of the image to be read.
 * 
 */
public class ImageManipulator
    extends CreateManipulator
{
    /**
     * This URL is written as a string to the new glyph's image.location property.
     */
    URL url_;

    /**
     * ImageManipulator -- Constructor.
     *
     * @param canvas     the <DocumentView> canvas on which the manipulator acts.
     * @param className  the class name of the Glyph Figure-View tuple.
     * @param url        the URL of the image to be read.
     */
    public ImageManipulator(DocumentView canvas, String className, URL url)
    {
        super(canvas, className);
        this.url_ = url;
    }

    /**
     * grasp -- first stage of the manipulator operation handled by the presentation control.
     *
     * @param event the initial mouse click that generated the creation.
     * @return a compound command event that adds a new glyph and then sets
     * its image location to the given URL.
     */
    public CommandEvent grasp(MouseEvent event)
    {
        // Get the initial dragging/creation point.
        Point2D.Float creationLocation = new Point2D.Float(event.getX(), event.getY());
        // Maps the screen point into document coordinates, writing the result back into
        // creationLocation.
        Point2D trans_creationLocation = ((DravonoDocumentView)canvas_).getInverseTranslation().
            transform(creationLocation, creationLocation);

        // Get the initial transform.
        Transform2D destination = new Transform2D(trans_creationLocation.getX(), trans_creationLocation.getY(), 0.0);
        // Create the glyph creation command.
        CreateGlyphCommand cgcommand = new CreateGlyphCommand(canvas_.getModel().getId(), className_, destination);

        // Set the URI of the image to be read.
        Vector composite = new Vector();
        // Creation is placed first in the list so that the property command follows it.
        composite.add(cgcommand);
        // The glyph id is read before any command runs. url_ must not be null, since toString is
        // called on it.
        SetPropertyCommand spcommand = new SetPropertyCommand(cgcommand.getGlyphId(), "image.location", url_.toString());
        composite.add(spcommand);

        MacroCommand command = new MacroCommand(composite);
        return command;
    }
}
