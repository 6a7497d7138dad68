/*
 * Handles test tubes being picked up and dropped, for a SpectroBehavior registered under
 * "spectroBehavior". Grasping a tube clears its within-range flag, and if it is the tube now in
 * the holder, the behavior is told to remove it. On release, a tube within 10 of x 72 and 60 of y
 * 389, while the holder is open and empty, is flagged in range, beeps, snaps to (71, 450) and goes
 * to setTestTube. Otherwise a near miss (within 20 and 90) asks for test-tube help, and the tube
 * returns to glyph.initialX/initialY. For example, a release at (80, 430) snaps in, while one at
 * (88, 430) is a near miss.
 */
package biology.spectro.domain;

import dravono.domain.Transform2D;

import java.awt.Toolkit;

import jess.JessException;

import manifold.domain.Behavior;
import manifold.domain.Glyph;
import manifold.domain.TransformEvent;
import manifold.domain.TransformListener;

public class TestTubeMotionWatcher implements Behavior, TransformListener{

	private SpectroBehavior spectro_;

	
	public void addTarget(String target, Object object){
		if (target.equals("spectroBehavior")){
			spectro_ = (SpectroBehavior)object;
			System.out.println("SpectroBehavior Target added to TestTubeMotionwatcher...");
			}else
			System.err.println("TestTubeMotionWatcher.addTarget: Unknown target "+target);
	}
	public void setSelectOccured(TransformEvent e){
		
		
	}
	public void graspOccured(TransformEvent e){
		Glyph g = e.source_;
		((TestTubeFigure)g).putPropertyValue("testTube.isWithinRange", new Boolean(false));
		if (spectro_.getTestTube() == g){
			spectro_.removeTestTube();
			}
	}
	
	public void transformOccured(TransformEvent e){
		
	}
	
	public void releaseOccured(TransformEvent e){
		
		Glyph g = e.source_;
		Transform2D p = (Transform2D)g.getTransform();
		if (Math.abs(p.x_ -72) <= 10 &&
			Math.abs(p.y_ - 389) <= 60 && spectro_.seeIfTestTubeCanBePlaced()){
				((TestTubeFigure)g).putPropertyValue("testTube.isWithinRange", new Boolean(true));
				Toolkit.getDefaultToolkit().beep();
				Transform2D xform = new Transform2D(71.0, 450.0, 0);
				e.source_.transform(xform);
				spectro_.setTestTube((TestTubeFigure)g);
			}else {
			if (Math.abs(p.x_ -72) <= 20 &&
					Math.abs(p.y_ - 389) <= 90 && spectro_.seeIfTestTubeCanBePlaced()){
				try{
					spectro_.testTubeHelpNecessary();
				}catch(JessException je){
					System.out.println("Test tube exception " + je);
				}
			}
		
			// not placed: send the tube back to where it started
			double x = ((Double)((TestTubeFigure)g).getPropertyValue("glyph.initialX")).doubleValue();
			double y = ((Double)((TestTubeFigure)g).getPropertyValue("glyph.initialY")).doubleValue();
			g.transform(new Transform2D(x, y, 0));
			}
	}

}
