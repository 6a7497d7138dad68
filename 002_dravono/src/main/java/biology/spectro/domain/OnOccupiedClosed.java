package biology.spectro.domain;

/**
 * On, tube in, lid closed.
 */
public class OnOccupiedClosed extends SpectroState
{
	/**
	 *  Constructs the OnOccupiedClosed state.
	 */
	public OnOccupiedClosed(SpectroBehavior spec)
	{
		super(spec);
	}

	/**
	 * Unlike the other states, returns a fixed 0.0 rather than number.
	 */
	public double measure()
	{
		System.out.println("measuring while on, occupied and closed");
		return 0.0d;
	}

	public void flipSwitch()
	{
		//turn spectro off
		setState(new OffOccupiedClosed(spectro_));
	}

	public void flipLid()
	{
		//open the lid
		setState(new OnOccupiedOpen(spectro_));
	}
}
