/*
 * Relays the switch glyph's on/off property into SpectroBehavior. The behavior must first be
 * registered under "spectroBehavior"; after that, each "switch.state" change is unboxed to a
 * boolean and passed to flipSwitch. Other keys are ignored, and other target names are only
 * logged.
 */
package biology.spectro.domain;

import manifold.domain.Behavior;
import manifold.domain.PropertyValueChangeEvent;
import manifold.domain.PropertyValueChangeListener;

public class SwitchWatcher implements Behavior, PropertyValueChangeListener{

	private SpectroBehavior spectro_;
	
	public void addTarget(String target, Object object){
		if (target.equals("spectroBehavior")){
			spectro_ = (SpectroBehavior)object;
			System.out.println("spectroBehavior Target added to switchwatcher...");
			}else
			System.err.println("SwitchWatcher.addTarget: Unknown target "+target);
	}
	
	public void propertyValueChanged(PropertyValueChangeEvent pe){
		if(pe.key_.equals("switch.state")){
			boolean on =((Boolean)pe.value_).booleanValue();
			spectro_.flipSwitch(on);
		}
	}
	
}
