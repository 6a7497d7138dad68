/*
 * Holds the drawing attributes of a figure (three colors, a font, a stroke and a fill flag) and
 * seeds each new instance from a shared static template. The template is itself a Style. It is
 * built during class initialization while the field is still null, so it gets hard-coded defaults.
 * Every later constructor copies the template's colors and font into new objects but shares its
 * stroke object. The static setLUS methods change the template, so a change reaches only Styles
 * created after the call. The stroke is transient and is written out as its parts, which
 * readObject reads back in the same order.
 */
package edu.brasalia.whiteboard.figures;

import java.awt.BasicStroke;

public class Style implements java.io.Serializable
{
    /**
     * This template is what every later constructor copies; the setLUS methods mutate it in place.
     */
    protected static Style lastUsedStyle_ = new Style();
    
    protected java.awt.Color outerColor_;
    protected java.awt.Color color_;
    protected java.awt.Color background_;
    protected java.awt.Font font_;
    protected transient BasicStroke stroke_;
    protected boolean filled_;
    
    public Style()
    {
        // In the shown code this is true only while the template itself is being constructed.
        if(lastUsedStyle_ ==null)
        {
            outerColor_ = java.awt.Color.black;
            color_ =  java.awt.Color.black;
            background_ =  java.awt.Color.white;
            font_ = new java.awt.Font("Serif", java.awt.Font.BOLD, 10);
            stroke_ = new BasicStroke(); //defaults with SOLID_LINE
            filled_ = false;
        }
        else
        {
            // Colors and font are rebuilt from their parts, so the new Style gets its own objects
            // rather than the template's; the stroke and flag are taken as they are.
            outerColor_ = new java.awt.Color(lastUsedStyle_.outerColor_.getRed(), 
                                             lastUsedStyle_.outerColor_.getGreen(),
                                             lastUsedStyle_.outerColor_.getBlue(),
                                             lastUsedStyle_.outerColor_.getAlpha());
            color_ =  new java.awt.Color(lastUsedStyle_.color_.getRed(), 
                                         lastUsedStyle_.color_.getGreen(),
                                         lastUsedStyle_.color_.getBlue(),
                                         lastUsedStyle_.color_.getAlpha());
            background_ =  new java.awt.Color(lastUsedStyle_.background_.getRed(), 
                                              lastUsedStyle_.background_.getGreen(),
					      lastUsedStyle_.background_.getBlue(),
					      lastUsedStyle_.background_.getAlpha());
            font_ = new java.awt.Font(lastUsedStyle_.font_.getFontName(),
                                      lastUsedStyle_.font_.getStyle(),
                                      lastUsedStyle_.font_.getSize());
            stroke_ = lastUsedStyle_.stroke_; 
            filled_ = lastUsedStyle_.filled_;
        }
    }
    
    public static void setLUSOuterColor(java.awt.Color color_)
    {
        lastUsedStyle_.outerColor_ = color_;
    }
    
    public static void setLUSColor(java.awt.Color color_)
    {
        lastUsedStyle_.color_ = color_;
    }
    
    public static void setLUSBackground(java.awt.Color background_)
    {
        lastUsedStyle_.background_ = background_;
    }
    
    public static void setLUSFont(java.awt.Font font_)
    {
        lastUsedStyle_.font_ = font_;
    }

    public static void setLUSLineStyle(float[] dashes)
    {
        lastUsedStyle_.setLineStyle(dashes);
    }
    
    public static void setLUSLineWidth(float width)
    {
        lastUsedStyle_.setLineWidth(width);
    }

    public static void setLUSFill(boolean filled)
    {
        lastUsedStyle_.filled_ = filled;
    }
    
    public BasicStroke getStroke()
    {
        return stroke_;
    }
    
    /**
     * Does nothing while there is no stroke. A dashed stroke keeps its cap, join, miter limit,
     * phase and a copy of its dash array. A solid stroke is rebuilt from the width alone, so its
     * cap and join go back to BasicStroke's defaults.
     */
    public void setLineWidth(float width)
    {

        if(stroke_!=null)
        {
            float[] dash = stroke_.getDashArray();		
            if(dash!=null)
            {
                float[] dash2 = new float[dash.length];
                for(int i = 0;i<dash.length; i++)                    
                    dash2[i] = dash[i];	

                stroke_= new BasicStroke(width, stroke_.getEndCap(),
                    stroke_.getLineJoin(), stroke_.getMiterLimit(), 
                    dash2, stroke_.getDashPhase());
            }
            else
                stroke_= new BasicStroke(width);
        }
    }
        
    public void setLineStyle(float[] dashes)
    {
        
        // A missing stroke becomes a solid one of width 1, so the stroke test below always passes
        // and only dashes picks the branch.
        if(stroke_ == null)
        {
            stroke_ = new BasicStroke(1);
        }
        if(stroke_ != null && dashes != null)
        {
            // The caller's array is copied so this Style does not keep a reference to it.
            float[] dashDeepCopy = new float[dashes.length];
            
            for(int i=0; i < dashes.length; i++)
            {
                dashDeepCopy[i] = dashes[i];
            }

            stroke_= new BasicStroke(stroke_.getLineWidth(), stroke_.getEndCap(),
                stroke_.getLineJoin(), stroke_.getMiterLimit(), 
                dashDeepCopy, stroke_.getDashPhase());
            
        }
        else
        {
            // Null dashes give a solid line of the current width with default cap and join.
            stroke_ = new BasicStroke(stroke_.getLineWidth());
        }
    }

    public java.awt.Color getColor()
    {
        return color_;
    }
    
    public void setColor(java.awt.Color color_)
    {
        this.color_ = color_;
    }
    
    public java.awt.Color getOuterColor()
    {
        return outerColor_;
    }
    
    public void setOuterColor(java.awt.Color color_)
    {
        this.outerColor_ = color_;
    }
    
    public java.awt.Color getBackground()
    {
        return background_;
    }
    
    public void setBackground(java.awt.Color background_)
    {
        this.background_ = background_;
    }
    
    public java.awt.Font getFont()
    {
        return font_;
    }
    
    public void setFont(java.awt.Font font_)
    {
        this.font_ = font_;
    }
    
    public void setFontName(String name)
    {
        // Font.decode takes face, style and size from the string, so the current style and size
        // are not carried over.
        this.font_ = java.awt.Font.decode(name);
    }
    
    public void setFontSize(float size)
    {
        // The float overload of deriveFont changes only the size; an int argument would pick the
        // style overload instead.
        this.font_ = font_.deriveFont(size);
    }
    
    public void setFontStyle(int style)
    {
        // The int overload of deriveFont changes the style, for example to Font.BOLD, and keeps
        // the size.
        this.font_ = font_.deriveFont(style); 
    }
    
    public boolean isFilled()
    {
        return filled_;
    }
    
    public void setFilled(boolean flag)
    {
        filled_ = flag;
    }
    
    //for stroke_
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException
  {
    try
    {
       // Reads the stroke's parts in exactly writeObject's order: width, cap, join, miter limit,
       // dash array (null for a solid line), then dash phase.
       in.defaultReadObject();
       float width = in.readFloat();
       int cap = in.readInt();
       int join = in.readInt();
       float miter = in.readFloat();
       float[] dash = (float[])in.readObject();
       float dash_phase = in.readFloat();
      stroke_ = new BasicStroke(width, cap, join, miter, dash, dash_phase);
    }
    catch(ClassNotFoundException e)
    {
      // Only the message survives, because this method may throw only IOException.
      throw new java.io.IOException(e.getMessage());
    }
  } 
  
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
  {
    // BasicStroke is not Serializable, hence the transient field; its six parts follow the default
    // fields instead.
    out.defaultWriteObject();
      out.writeFloat(stroke_.getLineWidth());
      out.writeInt(stroke_.getEndCap());
      out.writeInt(stroke_.getLineJoin());
      out.writeFloat(stroke_.getMiterLimit());
      out.writeObject(stroke_.getDashArray());
      out.writeFloat(stroke_.getDashPhase());
  }
}
