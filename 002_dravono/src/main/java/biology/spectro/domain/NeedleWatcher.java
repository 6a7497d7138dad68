/*
 * Turns on the enlarged meter view of a SpectroBehavior registered through addTarget. It reacts to
 * the "absorbanceMeter.needEnlargedView" property by passing its value through. It also reacts to
 * any transform of a watched glyph, which always requests the enlarged view.
 */
package biology.spectro.domain;

import manifold.domain.Behavior;
import manifold.domain.PropertyValueChangeEvent;
import manifold.domain.PropertyValueChangeListener;
import manifold.domain.TransformEvent;
import manifold.domain.TransformListener;

/**
 *  Watcher that watches the Absorbancemeter.
 */


public class NeedleWatcher implements Behavior , PropertyValueChangeListener , TransformListener
{

	private SpectroBehavior spectro_;

	public NeedleWatcher()
	{
	}

	public void addTarget(String targetName , Object target)
	{
		if (targetName.equals("spectroBehavior"))
		{
			spectro_ = (SpectroBehavior) target;
			System.out.println("spectroBehavior Target added to Needlewatcher...");
		}
		else
		{
			System.err.println("NeedleWatcher.addTarget: Unknown target " + targetName);
		}
	}

	public void propertyValueChanged(PropertyValueChangeEvent event)
	{
		if (event.key_.equals("absorbanceMeter.needEnlargedView"))
		{
			boolean value = ((Boolean) event.value_).booleanValue();
			spectro_.setEnlargedView(value);
		}
	}

	/**
	 * Every transform event turns the enlarged view on, whatever the event holds; this path never
	 * turns it off.
	 */
	public void transformOccured(TransformEvent event)
	{
		spectro_.setEnlargedView(true);
	}

	/**
	 * Grasp, release and selection events are deliberately ignored.
	 */
	public void graspOccured(TransformEvent event)
	{
	}

	public void releaseOccured(TransformEvent event)
	{
	}

	public void setSelectOccured(TransformEvent event)
	{
	}
}
