/*
 * Relays absorbance-meter property changes to a SpectroBehavior registered through addTarget. The
 * enlarged-view flag is passed on as it is, while each transmittance change is read back and
 * routed by its value.
 */
package biology.spectro.domain;

import manifold.domain.Behavior;
import manifold.domain.PropertyValueChangeEvent;
import manifold.domain.PropertyValueChangeListener;

/**
 *  Watcher that watches the Absorbancemeter.
 */
public class MeterWatcher implements Behavior , PropertyValueChangeListener
{
	private SpectroBehavior spectro_;

	public MeterWatcher()
	{
	}

	public void addTarget(String targetName , Object target)
	{
		if (targetName.equals("spectroBehavior"))
		{
			spectro_ = (SpectroBehavior) target;
			System.out.println("spectroBehavior Target added to Meterwatcher...");
		}
		else
		{
			System.err.println("MeterWatcher.addTarget: Unknown target " + targetName);
		}
	}

	public void propertyValueChanged(PropertyValueChangeEvent event)
	{
		if (event.key_.equals("absorbanceMeter.needEnlargedView"))
		{
			boolean value = ((Boolean) event.value_).booleanValue();
			spectro_.setEnlargedView(value);
		}
		else if (event.key_.equals(
		             "absorbanceMeter.transmittanceReading"))
		{
			// The current value is read from the source instead of event.value_, and the Double is
			// truncated toward zero; e.g. 96.9 becomes 96.
			int value = ((Double) event.source_.getPropertyValue(
			                 "absorbanceMeter.transmittanceReading")).intValue();

			// Readings below 8 or at 97 and above go to setConditionSatisfied; e.g. 7 and 97
			// qualify, while 8 and 96 only set the button status to false.
			if ((value < 8) || (value >= 97))
			{
				spectro_.setConditionSatisfied(value);
			}
			else
			{
				spectro_.setButtonStatus(false);
			}
		}
	}
}
