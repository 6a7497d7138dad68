/*
 * Forwards lid changes to a SpectroBehavior. addTarget must receive the "spectroBehavior" target
 * before any event arrives. propertyValueChanged passes each "sampleHolder.isOpen" value to
 * setLidOpen, and prints a JessException instead of propagating it.
 */
package biology.spectro.domain;

import jess.JessException;

import manifold.domain.Behavior;
import manifold.domain.PropertyValueChangeEvent;
import manifold.domain.PropertyValueChangeListener;

/**
 *  Watcher that watches Lid of SampleHolder
 */
public class LidWatcher implements Behavior , PropertyValueChangeListener
{
	private SpectroBehavior spectro_;

	public LidWatcher()
	{
	}

	public void addTarget(String targetName , Object target)
	{
		if (targetName.equals("spectroBehavior"))
		{
			spectro_ = (SpectroBehavior) target;
			System.out.println("spectroBehavior Target added to Lidwatcher...");
		}
		else
		{
			System.err.println("LidWatcher.addTarget: Unknown target " + targetName);
		}
	}

	public void propertyValueChanged(PropertyValueChangeEvent event)
	{
		if (event.key_.equals("sampleHolder.isOpen"))
		{
			boolean value = ((Boolean) event.value_).booleanValue();

			try
			{
				spectro_.setLidOpen(value);

			}
			catch (JessException e)
			{
				System.out.println("LidWatcher exception!!! "
				                   + e);
			}
		}
	}
}
