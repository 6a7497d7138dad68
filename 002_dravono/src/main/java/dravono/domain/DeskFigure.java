package dravono.domain;

import manifold.domain.CreateGlyphCommand;

/**
 * This class represents a furniture figure.
 */
public class DeskFigure extends FurnitureFigure
{
    /** Constructor. */
    public DeskFigure( CreateGlyphCommand create, Transform2D transform )
    {
        // Colours and the other defaults come from FurnitureFigure and depend on the creating
        // user.
        super( create, transform );
    }
}
