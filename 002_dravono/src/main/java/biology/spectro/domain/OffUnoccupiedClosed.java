package biology.spectro.domain;

/**
 * Off, no tube, lid closed; overrides only measure, flipSwitch and flipLid.
 */
public class OffUnoccupiedClosed extends SpectroState
{
	/**
	 *  Constructs the OffUnoccupiedClosed state.
	 */
	public OffUnoccupiedClosed(SpectroBehavior spec)
	{
		super(spec);
	}

	/**
	 * Returns the inherited number as is.
	 */
	public double measure()
	{
		System.out.println("measuring while off, unoccupied and closed");
		return number;
	}

	public void flipSwitch()
	{
		//turn the spectro on
		setState(new OnUnoccupiedClosed(spectro_));
	}

	public void flipLid()
	{
		//open the lid
		setState(new OffUnoccupiedOpen(spectro_));
	}
}
