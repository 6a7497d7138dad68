/*
 * Toggles a group of dial glyphs between shown and hidden each time the dial is grasped.
 * Collaborators are bound by role name through addTarget, and all five must be set before the
 * first grasp, because graspOccured uses each of them without a null check. Each grasp marks the
 * source dial as clicked and asks the spectro behavior to retract its unused-dial fact. It then
 * sets glyph.visible on every target according to the parity of a grasp counter.
 */
package biology.spectro.domain;

import dravono.domain.PolyGlyph2D;
import dravono.domain.RectangleFigure;
import dravono.domain.TextGlyph;

import java.util.Iterator;

import jess.JessException;

import manifold.domain.Behavior;
import manifold.domain.Glyph;
import manifold.domain.TransformEvent;
import manifold.domain.TransformListener;

public class WaveDialBehavior implements Behavior,TransformListener{
  private TextGlyph waveReading_;
  private RectangleFigure waveDialBox_;
  private PolyGlyph2D waveDialTop_;
  private WaveMeterReadingFigure waveMeterFigure_;
  private SpectroBehavior spectro_;
  /**
   * Grasp counter. An even value before a grasp shows the group and an odd value hides it, so the
   * first grasp shows the group and the second hides it.
   */
  private int index_=0;

  /**
   * Roles are matched case-sensitively. An unmatched role is only reported on stderr, and a second
   * call with the same role replaces the earlier target.
   */
  public void addTarget(String role,Object glyph){
    if(role.equals("waveReading")){
      System.out.println("Adding target...waveReading");
      waveReading_ = (TextGlyph)glyph;
    }else if(role.equals("waveDialTop")){
      waveDialTop_ = (PolyGlyph2D)glyph;
    }else if(role.equals("waveDialBox")){      
      waveDialBox_ = (RectangleFigure)glyph;
    }else if(role.equals("waveMeterReadingFigure")){
      waveMeterFigure_ = (WaveMeterReadingFigure)glyph;
    }else if(role.equals("spectroBehavior")){
      spectro_ = (SpectroBehavior)glyph;
    }else{
      System.err.println("WaveDialBehavior.addTarget: Unknown target " + role);
    }
  }
  
  public void transformOccured(TransformEvent e){

  }

  public void setSelectOccured(TransformEvent e) {
      // not used
  }
  
  public void graspOccured(TransformEvent e){
    Iterator it;

    ((WaveDial)e.source_).putPropertyValue("glyph.isClicked",new Boolean(true));

    // A JessException from the retraction is printed, and the visibility toggle still runs
    // afterwards.
    try{
      spectro_.retractWaveDialUnUsed();
    }catch(JessException exc){
      System.out.println("Exception in WaveDialHelp!!!" + exc);
    }
    
    if(index_%2==0){
      waveDialBox_.putPropertyValue("glyph.visible",new Boolean(true));
      waveDialTop_.putPropertyValue("glyph.visible",new Boolean(true));
      // The polygon's children are set one by one, in addition to the polygon itself.
      it = waveDialTop_.createIterator();
      while(it.hasNext()){
	((Glyph)it.next()).putPropertyValue("glyph.visible",new Boolean(true));
      }
      waveReading_.putPropertyValue("glyph.visible",new Boolean(true));
      waveMeterFigure_.putPropertyValue("glyph.visible",new Boolean(true));
    }else{

      waveDialBox_.putPropertyValue("glyph.visible",new Boolean(false));
      waveDialTop_.putPropertyValue("glyph.visible",new Boolean(false));
      it = waveDialTop_.createIterator();
      while(it.hasNext()){
	((Glyph)it.next()).putPropertyValue("glyph.visible",new Boolean(false));
      }
      waveReading_.putPropertyValue("glyph.visible",new Boolean(false));
      waveMeterFigure_.putPropertyValue("glyph.visible",new Boolean(false));
    }
    index_++;
  }

  public void releaseOccured(TransformEvent e){

  }
}
