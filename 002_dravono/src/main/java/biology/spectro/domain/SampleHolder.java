/*
 * Models a sample-holder glyph whose lid opens and closes, and which tells its state listeners
 * when a test tube is set or removed. The constructor registers occupied, open and tool-tip
 * properties. grasp() flips the open flag and rotates the glyph to match. putPropertyValue keeps
 * the "glyph2D.bbox" rectangle in step with width and height changes. setTestTube and
 * removeTestTube each pass through a fire method that notifies every listener in stateListeners_
 * through a copy of that set.
 */
package biology.spectro.domain;

import biology.domain.LabObject;

import dravono.domain.Transform2D;

import java.awt.geom.Rectangle2D;
import java.util.HashSet;
import java.util.Iterator;

import manifold.domain.CreateGlyphCommand;
import manifold.domain.GlyphProperty;

/** 
 * A sampleholder is where a test tube is placed for analysis.
 * It can be in one of two states - either completely lid open ( suited for putting in and taking out the test tube)
 * or lid closed ( facilitates measurement)
 * <p>
 * Observation Convention: Model object maintains a list of state listeners.
 * On a requested state change, model object notifies each of those listeners by 
 * sending flipLid(), setTestTube(), or removeTestTube().
 */
public class SampleHolder extends LabObject {
  
    public SampleHolder(CreateGlyphCommand cmd, Transform2D transform) {
        super( cmd, transform );
        addGlyphProperty("sampleHolder.isOccupied", new GlyphProperty( new Boolean(false), 
                                                                                    "tells if sample holder is occupied", false));
        addGlyphProperty("sampleHolder.isOpen", new GlyphProperty( new Boolean(false), "tells if the lid is open", true));
        addGlyphProperty("glyph.toolTip", new GlyphProperty( new String("Sample Holder"), "Tool tip for the glyph", true));
    }
    
    public void grasp() {
        boolean isOpen;
        
        // isOpen holds the state before the flip, so a closed holder (false) becomes open and
        // turns to -90, and an open one returns to rotation 0.
        isOpen = ((Boolean)getPropertyValue("sampleHolder.isOpen")).booleanValue();
        putPropertyValue("sampleHolder.isOpen", new Boolean(! isOpen));
        
        // The inherited transform_ is changed in place and then passed to transform(), so the
        // glyph is redrawn with the new rotation.
        Transform2D transform2D = (Transform2D)transform_;  
         if( ! isOpen)
             transform2D.setRotation(-90.0);
         else
             transform2D.setRotation(0);
        transform(transform2D); 
  
    }
    

    
    
    public synchronized void putPropertyValue(String propertyName, Object propertyValue) {
        // The superclass stores the value first, so the bbox sync below runs after the raw width
        // or height is already saved.
        super.putPropertyValue(propertyName, propertyValue);
        if (propertyName.equals("glyph.width")) {
            double newWidth = ((Double)propertyValue).doubleValue();
            // The bbox is resized in place with x, y and the other side kept, so width 40 on
            // (10,20,30,50) gives (10,20,40,50). Storing "glyph2D.bbox" back matches neither
            // branch, so the recursion stops after one level.
            Rectangle2D.Float rect = (Rectangle2D.Float)getPropertyValue("glyph2D.bbox");
            rect.setRect(rect.getX(), rect.getY(), newWidth, rect.getHeight());
            putPropertyValue("glyph2D.bbox", rect);
        }

         if (propertyName.equals("glyph.height")) {
            double newHeight = ((Double)propertyValue).doubleValue();
            Rectangle2D.Float rect = (Rectangle2D.Float)getPropertyValue("glyph2D.bbox");
            rect.setRect(rect.getX(), rect.getY(), rect.getWidth(), newHeight);
            putPropertyValue("glyph2D.bbox", rect);
        }

               
    }

    public void setTestTube(TestTube tube) {
        // The tube argument is not stored; only the listeners are told.
        fireSetTestTubeEvent();
    }


    public void removeTestTube() {
        fireRemoveTestTubeEvent();
    }

    /** ------------------------------------------------- 
     *  Observation
     */

     protected void fireFlipLidEvent() {
        Iterator listenerIter;
        StateListener listener;
        HashSet clonedListeners;
        
        // Iterating over a copy lets a listener add or remove listeners during the callback
        // without breaking this loop. HashSet order is unspecified, so listeners get no guaranteed
        // call order.
        clonedListeners = (HashSet)stateListeners_.clone();
        listenerIter = clonedListeners.iterator();
        while(listenerIter.hasNext()) {
            listener = (StateListener) listenerIter.next();
            listener.flipLid();
        }
    }



     /**
      * Same copy-and-notify loop as above, reached from setTestTube.
      */
     protected void fireSetTestTubeEvent() {
        Iterator listenerIter;
        StateListener listener;
        HashSet clonedListeners;
        
        clonedListeners = (HashSet)stateListeners_.clone();
        listenerIter = clonedListeners.iterator();
        while(listenerIter.hasNext()) {
            listener = (StateListener) listenerIter.next();
            listener.setTestTube();
        }
    }



     /**
      * Same loop, reached from removeTestTube.
      */
     protected void fireRemoveTestTubeEvent() {
        Iterator listenerIter;
        StateListener listener;
        HashSet clonedListeners;
        
        clonedListeners = (HashSet)stateListeners_.clone();
        listenerIter = clonedListeners.iterator();
        while(listenerIter.hasNext()) {
            listener = (StateListener) listenerIter.next();
            listener.removeTestTube();
        }
    }


}
