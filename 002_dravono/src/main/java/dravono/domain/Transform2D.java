package dravono.domain;

import java.awt.geom.AffineTransform;
import java.io.Serializable;

/**
 * This class represents a 2D transform.
 */
public class Transform2D implements Serializable
{
    /** translation x of the glyph */
    public double x_;
    /** translation y of the glyph */
    public double y_;
    /** scale x of the glyph */
    public double scaleX_;
    /** scale y of the glyph */
    public double scaleY_;
    /** rotation angle in radians */
    public double rotation_;
    /** x-coordinate of the rotation point */
    public double rotationX_;
    /** y-coordinate of the rotation point */
    public double rotationY_;

    /** Constructs a default tranform. */
    public Transform2D()
    {
        // Scale 1 with zero translation, rotation and pivot gives the identity transform.
        scaleX_ = 1.0;
        scaleY_ = 1.0;
    }

    /**
     * Constructs a transform with the specified parameters.
     * @param x translation in x
     * @param y translation in y
     * @param sx scale in x
     * @param sy scale in y
     * @param angle rotation angle in radians
     * @param rx x-coordinate of the rotation point
     * @param ry y-coordinate of the rotation point
     */
    public Transform2D( double x, double y, double sx, double sy,
        double angle, double rx, double ry )
    {
        // Values are stored as given; no range is checked, so a zero scale or NaN is accepted.
        x_ = x;
        y_ = y;
        scaleX_ = sx;
        scaleY_ = sy;
        rotation_ = angle;
        rotationX_ = rx;
        rotationY_ = ry;
    }

    /**
     * Constructs a transform with no scaling, and a rotation about the origin.
     * @param x translation in x
     * @param y translation in y
     * @param angle rotation angle in radians
     */
    public Transform2D( double x, double y, double angle )
    {
        // The pivot is the origin, so rotation is about (0, 0).
        this( x, y, 1.0, 1.0, angle, 0.0, 0.0 );
    }

    /**
     * Constructs a transform from an AffineTransform with the specified
     * rotation.
     * @param t an AffineTransform
     * @param angle rotation angle in radians
     * NOTE: only the translation of the AffineTransform is used
     */
    public Transform2D( AffineTransform t, double angle )
    {
        // Only the translation of t is read; any scale, shear or rotation in t is dropped and
        // replaced by angle.
        x_ = t.getTranslateX();
        y_ = t.getTranslateY();
        scaleX_ = 1.0;
        scaleY_ = 1.0;
        rotation_ = angle;
        rotationX_ = 0.0;
        rotationY_ = 0.0;
    }

    /**
     * Constructs a copy of a Transform2D transform.
     * @param t a Transform2D tranform
     */
    public Transform2D( Transform2D t )
    {
        // This copies values, so later changes to the copy never affect t; a null t throws
        // NullPointerException.
        x_ = t.x_;
        y_ = t.y_;
        scaleX_ = t.scaleX_;
        scaleY_ = t.scaleY_;
        rotation_ = t.rotation_;
        rotationX_ = t.rotationX_;
        rotationY_ = t.rotationY_;
    }

    /**
     * Returns the translation as an AffineTransform.
     * @return an AffineTransform that corresponds to this translation
     *  NOTE: the rotation is not included
     */
    public AffineTransform getTranslation()
    {
        AffineTransform at = new AffineTransform();
        // setToTranslation replaces the whole matrix, so the result is a pure translation.
        at.setToTranslation( x_, y_ );
        return at;
    }

    /**
     * Sets the translation of this transform.
     * @param x new x translation
     * @param y new y translation
     */
    public void setTranslation( double x, double y )
    {
        // Only the translation changes; rotation, pivot and scale are kept.
        x_ = x;
        y_ = y;
    }

    /**
     * Returns the rotation of this transform in radians.
     * @return the rotation in radians
     */
    public double getRotation()
    {
        return rotation_;
    }

    /**
     * Sets the rotation of this transform.
     * @param rotation rotation in radians
     */
    public void setRotation( double rotation )
    {
        rotation_ = rotation;
    }

    /**
     * Sets the rotation of this transform.
     * @param rotation rotation in radians
     * @param rx x coordinate of the rotation point
     * @param ry y coordinate of the rotation point
     */
    public void setRotation( double rotation, double rx, double ry )
    {
        // Unlike the one-argument form, this also replaces the rotation pivot.
        rotation_ = rotation;
        rotationX_ = rx;
        rotationY_ = ry;
    }

    /**
     * Returns the Affine transform representation of this transform.
     * @return a copy of this transform in an AffineTransform
     */
    public AffineTransform getTransform()
    {
        AffineTransform t = getTranslation();
        // Concatenation applies the rotation about the pivot first and the translation second. For
        // example, a rotation of π/2 about (0,0) with translation (5,0) maps (1,0) to (0,1) and
        // then to (5,1). The scale fields are not used here.
        t.concatenate( AffineTransform.getRotateInstance( rotation_, rotationX_, rotationY_ ) );

        return t;
    }

    /** Converts to a string representation of this object. */
    public String toString()
    {
        // The fields are space-separated in the order x y sx sy rotation rx ry; the default
        // transform prints "0.0 0.0 1.0 1.0 0.0 0.0 0.0".
        return ( "" + x_ + " " + y_ + " " + scaleX_ + " " + scaleY_ + " " + rotation_ + " " + rotationX_ + " " + rotationY_ );
    }
}
