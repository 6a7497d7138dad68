/*
 * Base node of the domain's graphics model. A glyph takes its id and bean id from the command that
 * created it, and it carries an optional parent, an opaque transform and a table of named
 * properties seeded with five defaults. By default it behaves as a leaf, so the child and
 * selection methods here do nothing. Changes go to three listener sets: transform, appearance and
 * property-change. Each set is fired over a copy. Property methods synchronize on the glyph, and
 * property events fire while that lock is held.
 */
package manifold.domain;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

public class Glyph
{
    private static final boolean DEBUG = false;
    
    protected   Long glyphId_;
    protected   Long beanId_;
    protected   Glyph parent_;
    
    protected   Hashtable properties_;
    protected   Object transform_;

	/**
	 * Created only in the constructor; each fire method below iterates a copy of its set.
	 */
	protected transient HashSet transformListeners_;
	protected transient HashSet appearanceListeners_;
	protected transient HashSet propertyListeners_;
	
	
    public Glyph( CreateGlyphCommand cmd, Object transform )
    {
        // Taken from the command, so each executor of the same command ends up with a glyph
        // carrying the same id.
        glyphId_ = cmd.getGlyphId();
        beanId_ = cmd.getBeanId();

        properties_ = new Hashtable();
        transform_ = transform;

        transformListeners_ = new HashSet();
        appearanceListeners_ = new HashSet();
        propertyListeners_ = new HashSet();

        // The listener sets are still empty at this point, so these five additions notify no one.
        // The creator's id is non-editable, so GlyphProperty.setValue leaves it unchanged.
        addGlyphProperty( "glyph.user.id", new GlyphProperty( cmd.getUserId(), "User who created the Glyph", false ) );
        addGlyphProperty( "glyph.visible", new GlyphProperty( new Boolean(true), "Glyph visible", true ) );
        addGlyphProperty( "glyph.listenerNotification", new GlyphProperty( new Boolean(true), "Notification of listeners", true ) );
        addGlyphProperty( "glyph.manipulation", new GlyphProperty( new Integer(2), "Glyph manipulation rights", true ) );
        addGlyphProperty( "glyph.toolTip", new GlyphProperty( new String(" "), "Tool tip for the glyph", true ));
    }


    public Long getId()
    {
        return glyphId_;
    }

    public Long getBeanId() 
    {
        return beanId_;
    }

    /**
     * Null if the property was removed; ClassCastException if it now holds something other than a
     * String.
     */
    public String getUserId()
    {
        return (String)getPropertyValue( "glyph.user.id" );
    }

    public void addChild( Glyph glyph )
    {
    // default implementation
    }


    public void addChild( int i, Glyph glyph )
    {
   // default implementation
    }


    public void removeChild( Glyph glyph )
    {
   // default implementation
    }


    public Glyph getChild(int index)
    {
        return null;
    }


    /**
     * Leaves return null rather than an empty iterator, so callers must check for null.
     */
    public Iterator createIterator()
    {
        // not available
        return null;
    }


    public Glyph getParent()
    {
        return parent_;
    }

    
    /**
     * Only subclasses and classes in this package can change the parent.
     */
    protected void setParent(Glyph parent) 
    {
        parent_ = parent;
    }


    public void setSelect (boolean flag) {
        // Glyph is a leaf class
    }
    
    
    public Object getTransform ()
    {
        return transform_;
    }


    public void grasp () {
    }
    
    
    public void release() {
    }
    
    
    public void transform(Object newTransform)
    {
        // The field is set before listeners run, so getTransform called inside a callback sees the
        // new value.
        transform_ = newTransform;

        // fire a transform event to any who are listening
        fireTransformEvent( new TransformEvent(this, newTransform) );
    }


    /**
     * Returns a new table, so changing it does not touch this glyph; the GlyphProperty objects in
     * it are the same ones this glyph holds.
     */
    public synchronized Hashtable getGlyphProperties()
    {
        Hashtable props = new Hashtable();

        for( Enumeration e = properties_.keys(); e.hasMoreElements(); )
        {
            String name = (String)e.nextElement();
            props.put(name, getGlyphProperty(name));
        }

        return props;
    }


    public synchronized boolean hasGlyphProperty( String name )
    {
        return properties_.containsKey( name );
    }

    
    public synchronized void addGlyphProperties( Hashtable props )
    {
        // Walks keys and values together; each pair replaces any property of that name and fires
        // its own event, and a value that is not a GlyphProperty throws ClassCastException.
        for( Enumeration keys = props.keys(), values = props.elements();
            keys.hasMoreElements() && values.hasMoreElements(); )
        {
            String name = (String)keys.nextElement();
            GlyphProperty value = (GlyphProperty)values.nextElement();

            addGlyphProperty( name, value );
        }
    }


    public synchronized void addGlyphProperty( String name, GlyphProperty prop )
    {
        // Replaces any existing property of that name; the event fires even when the value is the
        // same.
        properties_.put( name, prop );

        firePropertyValueChangeEvent( new PropertyValueChangeEvent(this, name, prop.getValue()) );
    }


    public synchronized void removeGlyphProperty( String name )
    {
        properties_.remove( name );

        // Fires with a null value even if no property had that name.
        firePropertyValueChangeEvent( new PropertyValueChangeEvent(this, name, null) );
    }


    public synchronized GlyphProperty getGlyphProperty( String name )
    {
        return (GlyphProperty)properties_.get( name );
    }


    public synchronized Object getPropertyValue(String name)
    {
        GlyphProperty p = (GlyphProperty)properties_.get(name);

        // Returns null both for a missing name and for a property whose value is null.
        return p == null ? null : p.getValue();
    }

    
    public synchronized void putPropertyValue(String name, Object value)
    {
        GlyphProperty prop = getGlyphProperty(name);
        if(prop != null)
        {
            Object existingValue;
            // Proceeds only when the value differs: null to non-null, or non-null to anything not
            // equal to it. Example: visible true to true does nothing, while true to false stores
            // the new value and fires.
            if( ((existingValue = prop.getValue()) == null && (value != null)) || (existingValue != null && !existingValue.equals(value)) )
        	{
                prop.setValue(value);
                firePropertyValueChangeEvent( new PropertyValueChangeEvent(this, name, value) );
            }
        }
        else
        {
            // Unknown names are reported and ignored; no property is created.
            System.err.println("WARNING! Trying to set non-existent property of Glyph: " + name);
        }
    }


    public synchronized Hashtable getPropertyValues()
    {
        // Snapshot of the current values; later changes to the glyph do not reach the returned
        // table.
        Hashtable props = new Hashtable();

        for( Enumeration e = properties_.keys(); e.hasMoreElements(); )
        {
            String name = (String)e.nextElement();
            props.put(name, getPropertyValue(name));
        }

        return props;
    }

    
    public synchronized void putPropertyValues( Hashtable props )
    {
        for( Enumeration keys = props.keys(), values = props.elements();
             keys.hasMoreElements() && values.hasMoreElements(); )
        {
            String name = (String)keys.nextElement();
            Object value = values.nextElement();

            // Each entry goes through the equality check, so unchanged values fire nothing and
            // unknown names are only reported.
            putPropertyValue( name, value );
        }
    }

    
    public void addTransformListener(TransformListener l)
    {
        transformListeners_.add(l);
    }


    public void removeTransformListener(TransformListener l)
    {
        transformListeners_.remove(l);
    }


    public void addAppearanceListener(AppearanceListener l)
    {
        appearanceListeners_.add(l);
    }


    public void removeAppearanceListener(AppearanceListener l)
    {
        appearanceListeners_.remove(l);
    }


    public void addPropertyValueChangeListener(PropertyValueChangeListener l)
    {
        propertyListeners_.add(l);
    }


    public void removePropertyValueChangeListener( PropertyValueChangeListener l )
    {
        propertyListeners_.remove(l);
    }


    protected void fireSetSelectEvent( TransformEvent evt )
    {
        // Iterating a copy lets a listener register or unregister during its callback; HashSet
        // gives no order among listeners.
        for ( TransformListener it: ( HashSet<TransformListener>)( transformListeners_.clone()) )
        {
            ( it).setSelectOccured( evt );
        }
    }


    protected void fireGraspEvent( TransformEvent evt )
    {
        for ( TransformListener it: ( HashSet<TransformListener>)( transformListeners_.clone()) )
        {
            ( it).graspOccured( evt );
        }
    }

    
    protected void fireReleaseEvent( TransformEvent evt )
    {
        for ( TransformListener it: ( HashSet<TransformListener>)( transformListeners_.clone()) )
        {
            ( it).releaseOccured( evt );
        }
    }


    protected void fireTransformEvent(TransformEvent evt)
    {
        for ( TransformListener it: ( HashSet<TransformListener>)( transformListeners_.clone()) )
        {
            ( it).transformOccured( evt );
        }
    }

    
    protected void fireCreateEvent( AppearanceEvent evt )
    {
        for ( AppearanceListener it: ( HashSet<AppearanceListener>)( appearanceListeners_.clone()) )
        {
            ( it).createOccured( evt );
        }
    }

    
    protected void fireDeleteEvent( AppearanceEvent evt )
    {
        for ( AppearanceListener it: ( HashSet<AppearanceListener>)( appearanceListeners_.clone()) )
        {
            ( it).deleteOccured( evt );
        }
    }

    
    /**
     * Public, unlike the other fire methods, so classes outside the hierarchy can announce a
     * property change.
     */
    public void firePropertyValueChangeEvent( PropertyValueChangeEvent evt )
    {
        for ( PropertyValueChangeListener it: ( HashSet<PropertyValueChangeListener>)( propertyListeners_.clone()) )
        {
            ( it).propertyValueChanged( evt );
        }
    }
}
