/*
 * Command that creates a glyph of a named class inside a target glyph. The new glyph's id is fixed
 * when the command is constructed, so clones and serialized copies all carry that same id. On
 * execute, the command resolves the target through the Controller, hands creation to a
 * CreateVisitor, and then increments the target's operation count.
 */
package manifold.domain;

import java.util.Random;

import manifold.domain.commands.CreateVisitor;

public class CreateGlyphCommand extends CommandEvent
{
    /**
     * Counter shared by every instance in this JVM; the static block seeds its upper 32 bits with
     * a random value.
     */
    private static long lastGlyphId_;

    private long glyphId_;                  // note this must stay distinct from the class attribute lastGlyphId_!
    
    protected String className_;   
    protected Object transform_;  


    
  /**
   * Example: if nextInt returns 5, the shift gives 5 << 32 = 21474836480, so the first id handed
   * out is 21474836481. A negative int is also moved entirely into the upper half, because the
   * shift drops its sign-extended bits.
   */
  static
  {
      // Random upper 32 bits; only nextGlyphId() should advance the id from here.
      Random r = new Random();
      lastGlyphId_ = (long)r.nextInt();
      lastGlyphId_ <<= 32;
  }


    
    public CreateGlyphCommand( Long targetId, String className, Object transform )
    {
        super( targetId );
        // A null className throws NullPointerException here.
        className_ = new String( className );
        // The id is drawn here rather than in execute, so every controller that executes this
        // command builds the glyph with the same id.
        glyphId_ = nextGlyphId();
        transform_ = transform;     
    }

    public void setClassName( String className )
    {
        className_ = className;
    }

    public String getClassName()
    {
        return className_;
    }

    public void setTransform( Object transform )
    {
        transform_ = transform;
    }

    public Object getTransform()
    {
        return transform_;
    }
    

    public void execute (Controller ctrl)
    {   
        // Null if the controller's table has no entry for targetId_.
        target_ = (Glyph) ctrl.getTarget( targetId_ );

        (new CreateVisitor( this, className_, transform_ ) ).visit( target_ );

        ctrl.incOperationCount( targetId_ );
    }

    public void unexecute()
    {
        new Exception("CreateGlyphCommand.unexecute() -- Not implemented.").printStackTrace();
    }

    public boolean isReversible()
    {
        return true;        
    }

    public Long getGlyphId()
    {
        return new Long( glyphId_ );
    }


    /**
     * Pre-increment, so the value returned is the counter after one has been added.
     */
    private static long nextGlyphId()
    {
        return ++lastGlyphId_;
    }


    /**
     * super.clone already copies every field; the glyph id stays the same, and the class name and
     * transform objects are shared with the clone.
     */
    public Object clone()
    {
        CreateGlyphCommand aCloneCmd = (CreateGlyphCommand)super.clone();
        aCloneCmd.className_ = className_;
        aCloneCmd.glyphId_ = glyphId_;
        aCloneCmd.transform_ = transform_;
        return aCloneCmd;
    }

}
