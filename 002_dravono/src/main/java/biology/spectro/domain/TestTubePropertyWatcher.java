/*
 * Resets the meter when a tube leaves range. Each change to "testTube.isWithinRange" rereads the
 * flag from the source glyph, and a false value calls setNeedleBackToZero on the registered
 * behavior, which acts only while switched on.
 */
package biology.spectro.domain;

import manifold.domain.Behavior;
import manifold.domain.PropertyValueChangeEvent;
import manifold.domain.PropertyValueChangeListener;

public class TestTubePropertyWatcher implements Behavior, PropertyValueChangeListener{

	private SpectroBehavior spectro_;
	
	public void addTarget(String target, Object object){
		if (target.equals("spectroBehavior")){
			spectro_ = (SpectroBehavior)object;
			System.out.println("spectroBehavior Target added to TestTubePropertyWatcher...");
			}else
			System.err.println("TestTubePropertyWatcher.addTarget: Unknown target "+target);
	}
	
	public void propertyValueChanged(PropertyValueChangeEvent pe){
		if(pe.key_.equals("testTube.isWithinRange")){
			boolean on =	((Boolean)pe.source_.getPropertyValue("testTube.isWithinRange")).booleanValue();
			if(!on){
				spectro_.setNeedleBackToZero();
			}
		}
	}
	
	
	
}
