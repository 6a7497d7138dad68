package biology.spectro.domain;

/**
 * Off, tube in, lid closed; overrides only measure, flipSwitch and flipLid.
 */
public class OffOccupiedClosed extends SpectroState
{
	/**
	 *  Constructs the OffOccupiedClosed state.
	 */
	public OffOccupiedClosed(SpectroBehavior spec)
	{
		super(spec);
	}

	/**
	 * Returns the inherited number as is.
	 */
	public double measure()
	{
		System.out.println("measuring while off, occupied and closed");
		return number;
	}

	public void flipSwitch()
	{
		//turn spectro on
		setState(new OnOccupiedClosed(spectro_));
	}

	public void flipLid()
	{
		//open the lid
		setState(new OffOccupiedOpen(spectro_));
	}
}
