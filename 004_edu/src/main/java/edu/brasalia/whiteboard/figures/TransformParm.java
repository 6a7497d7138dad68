package edu.brasalia.whiteboard.figures;

/**
 * This is a structure used by Figure's transform method.
 */
public class TransformParm
{
    /**
     * This is the the type of transform involved, such as
     * translate, rotate, ...
     */
    private int typeId_;
    
    private int resizeDirection_; // for resize operation
    
    private float theta_;
    private float transformX_, transformY_;
    
    /**
     * ALL is TRANSLATE | ROTATE | RESIZE, 1 | 2 | 4 = 7.
     */
    public static final int DONOTHING = 0;
    public static final int TRANSLATE = 1;
    public static final int ROTATE = 2;
    public static final int RESIZE = 4;
    public static final int ALL = 7;
    // These are bit flags that can be ored together.
    
    public TransformParm()
    {
        typeId_ = DONOTHING;
                
    }
    
    /**
     * Used for rotation. x, y and resize direction stay 0.
     */
    public TransformParm(int type, float theta)
    {
        this.typeId_ = type;
        this.theta_ = theta;
    }
    
    /**
     * Used for translation. Theta and resize direction stay 0.
     */
    public TransformParm(int type, float x, float y)
    {
        this.typeId_ = type;
        this.transformX_ = x;
        this.transformY_ = y;
    }
    
    /**
     * Used for resizing. Theta stays 0.
     */
    public TransformParm(int type, int resizeDir, float x, float y)
    {
        this.typeId_ = type;
        this.resizeDirection_ = resizeDir;
        this.transformX_ = x;
        this.transformY_ = y;
    }
    
    public int getTypeId()
    {
        return typeId_;
    }
    
    public int getResizeDirection()
    {
        return resizeDirection_;
    }
    
    public float getTheta()
    {
        return theta_;
    }
    
    public float getTransformX()
    {
        return transformX_;
    }
    
    public float getTransformY()
    {
        return transformY_;
    }    
}
