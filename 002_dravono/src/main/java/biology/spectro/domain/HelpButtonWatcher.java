package biology.spectro.domain;

import jess.JessException;

import manifold.domain.Behavior;
import manifold.domain.PropertyValueChangeEvent;
import manifold.domain.PropertyValueChangeListener;

/**
 * Forwards help-button clicks to the SpectroBehavior set through addTarget.
 */
public class HelpButtonWatcher implements Behavior , PropertyValueChangeListener
{

	private SpectroBehavior spectro_;

	public HelpButtonWatcher()
	{
	}

	// Addtarget with "spectroBehavior" as name as parameter to add the behavior. Only one target can be added per behavior.
	public void addTarget(String targetName , Object target)
	{
		// addTarget("spectroBehavior", ...) must run before any event arrives, or spectro_ stays
		// null.
		if (targetName.equals("spectroBehavior"))
		{
			spectro_ = (SpectroBehavior) target;
			System.out.println("spectroBehavior Target added to HelpButtonWatcher...");
		}
		else
		{
			System.err.println("HelpButtonWatcher.addTarget: Unknown target " + targetName);
		}
	}

	// Checks for the change in property in this case HelpButton.isClicked
	public void propertyValueChanged(PropertyValueChangeEvent event)
	{
		// Reads the current value from the source, so only a click set to true calls askForHelp.
		if ((event.key_.equals("HelpButton.isClicked")) &&
				((Boolean) event.source_.getPropertyValue(
				    "HelpButton.isClicked")).booleanValue())
		{
			try
			{
				spectro_.askForHelp();
			}
			catch (JessException e)
			{
				// Jess errors are printed and dropped; the click is not retried.
				System.out.println("Exception in JESS !!!" + e);
			}
		}
	}
}
