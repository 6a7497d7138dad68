package biology.spectro.domain;

import dravono.domain.Transform2D;

import manifold.domain.Behavior;
import manifold.domain.Glyph;
import manifold.domain.TransformEvent;
import manifold.domain.TransformListener;

/**
 *  Watcher that watches the dark and light controls: the angle a control is turned to, in
 *  (-pi, pi], is the offset the behavior adds to the needle's angle. A rotate drag that crosses
 *  the negative x-axis adds 2*pi to the rotation, which is the same angle.
 */
public class DialWatcher implements Behavior , TransformListener
{
	private SpectroBehavior spectro_;
	private Glyph darkControl_;
	private Glyph lightControl_;

	public DialWatcher()
	{
	}

	public void addTarget(String targetName , Object target)
	{
		if (targetName.equals("spectroBehavior"))
		{
			spectro_ = (SpectroBehavior) target;
			System.out.println("spectroBehavior Target added to DialWatcher...");
		}
		else if (targetName.equals("darkControl"))
		{
			darkControl_ = (Glyph) target;
		}
		else if (targetName.equals("lightControl"))
		{
			lightControl_ = (Glyph) target;
		}
		else
		{
			System.err.println("DialWatcher.addTarget: Unknown target " + targetName);
		}
	}

	public void transformOccured(TransformEvent event)
	{
		double angle = Math.IEEEremainder(((Transform2D) event.transform_).getRotation(), 2 * Math.PI);

		if (event.source_ == darkControl_)
		{
			spectro_.takeDarkDialAction(angle);
		}
		else if (event.source_ == lightControl_)
		{
			spectro_.takeLightDialAction(angle);
		}
	}

	/**
	 * Grasp, release and select events are ignored.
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
