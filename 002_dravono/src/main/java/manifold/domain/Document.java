/*
 * Glyph that acts as a document: it owns a PolyGlyph scene graph that holds its children, a
 * selection list and a name. Adding and removing children is delegated to the scene graph and
 * announced to appearance listeners. An addition is announced before the child goes in. A removal
 * is announced after the child is taken out and dropped from the selection.
 */
package manifold.domain;

import java.util.Vector;

import manifold.domain.commands.CreateDocumentCommand;

public class Document extends Glyph
{
    protected PolyGlyph sceneGraph_;
    protected Vector selection_;
    protected String name_;
    protected boolean saved_ = false;

    public Document( CreateDocumentCommand cmd, String name ) 
    {
        super( cmd, null );
        // The scene graph is built from the same creation command as the document itself.
        sceneGraph_ = new PolyGlyph( cmd, null );
        selection_ = new Vector();
        // A null name throws NullPointerException.
        name_ = new String( name );
    }

    public PolyGlyph getSceneGraph()
    {
        return sceneGraph_;
    }

    public Vector getSelection()
    {
        return selection_;
    }

    public void setSelection(Vector vector) 
    {
        // Stores a shallow copy, so later changes to the caller's vector do not change the
        // selection, although the glyphs themselves are shared.
        selection_ = (Vector)(vector.clone());
    }   
    
    public String getName() 
    {
        return name_;
    }

    public void setName (String name) 
    {
        name_ = new String(name);
    }

    public boolean isSaved() {
        return saved_;
    }

    public synchronized void addChild( Glyph glyph ) 
    {
        // Listeners are told before the scene graph holds the new child.
        fireCreateEvent( new AppearanceEvent(this, glyph) );
        sceneGraph_.addChild( glyph );
    }

    public synchronized void addChild( int i, Glyph glyph )
    {
        fireCreateEvent( new AppearanceEvent(this, glyph) );
        sceneGraph_.addChild( i, glyph );
    }

    public synchronized void removeChild( Glyph glyph ) 
    {
        sceneGraph_.removeChild( glyph );

        // remove from doc selection since deleted
        selection_.remove( glyph );
        fireDeleteEvent( new AppearanceEvent(this, glyph) );
    }
        
    
    public synchronized void removeChildren()
    {
        sceneGraph_.removeChildren();

        // clear doc selection since all deleted
        selection_.removeAllElements();
        // Null data signals that all children were removed rather than a single glyph.
        fireDeleteEvent( new AppearanceEvent(this, null) );
    }
}
