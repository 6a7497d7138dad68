/*
 * Base for serializable, cloneable commands. At construction each command records the user id and
 * bean id from BeanControl's static fields, along with the id of the glyph it acts on. Subclasses
 * implement execute against a Controller, which resolves target ids. They also implement unexecute
 * and isReversible, which undo relies on. The target glyph field is transient, so a serialized
 * copy arrives without it. It starts as null and is set only when a subclass resolves it.
 */
package manifold.domain;

import java.io.Serializable;

import manifold.collaboration.BeanControl;

public abstract class CommandEvent implements Serializable, Cloneable
{
    protected   String      userId_;
    protected   Long        beanId_;
    protected   Long        targetId_;
    protected   boolean     transformed_;

    /**
     * Null until execute resolves targetId_; it is not serialized, so a received command has to
     * look its target up again.
     */
    protected transient Glyph target_;      // should come from LUT at command event execution

    /**
     * The user and bean ids are null if no BeanControl has been constructed yet, because those
     * static fields are assigned only in its constructor.
     */
    public CommandEvent( Long targetId )
    {
        userId_ = BeanControl.userId_;
        beanId_ = BeanControl.beanId_;
        targetId_ = targetId;
        transformed_ = false;

        target_ = null;
    }

    public abstract void execute( Controller ctrl );
    public abstract void unexecute();
    public abstract boolean isReversible();

    public String getUserId()
    {
        return userId_;
    }

    public void setUserId( String name )
    {
        userId_ = name;
    }

    public Long getBeanId()
    {
        return beanId_;
    }

    public void setBeanId( Long id )
    {
        beanId_ = id;
    }

    public Long getTargetId()
    {
        return targetId_;
    }

    public void setTransformed( boolean flag )
    {
        transformed_ = flag;
    }

    public boolean isTransformed()
    {
        return transformed_;
    }


    /**
     * Shallow copy: the clone shares the same userId_, beanId_ and targetId_ objects, and it
     * shares target_ as well.
     */
    public Object clone()
    {
        try
        {
            CommandEvent aCloneCmd = (CommandEvent)super.clone();
            aCloneCmd.beanId_ = beanId_;
            aCloneCmd.targetId_ = targetId_;
            aCloneCmd.userId_ = userId_;
            aCloneCmd.transformed_ = transformed_;
            return aCloneCmd;
        }
        catch( CloneNotSupportedException x )
        {
            // Cannot be reached, since the class implements Cloneable.
            throw new InternalError();
        }
    }


    public Glyph getTarget()
    {
        return target_;
    }
}
