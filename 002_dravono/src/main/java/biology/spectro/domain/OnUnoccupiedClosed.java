package biology.spectro.domain;

/**
 * On, no tube, lid closed; overrides only measure, flipSwitch and flipLid.
 */
public class OnUnoccupiedClosed extends SpectroState
{
	/**
	 *  Constructs the OnUnoccupiedClosed state.
	 */
	public OnUnoccupiedClosed(SpectroBehavior spec)
	{
		super(spec);
	}

	/**
	 * Returns the inherited number as is.
	 */
	public double measure()
	{
		System.out.println("measuring while on, unoccupied and closed");
		return number;
	}

	public void flipSwitch()
	{
		//turn the spectro off
		setState(new OffUnoccupiedClosed(spectro_));
	}

	public void flipLid()
	{
		//open the lid
		setState(new OnUnoccupiedOpen(spectro_));
	}
}
