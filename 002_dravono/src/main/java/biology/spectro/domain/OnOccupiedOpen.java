package biology.spectro.domain;

/**
 * On, tube in, lid open.
 */
public class OnOccupiedOpen extends SpectroState
{
	/**
	 *  Constructs the OnOccupiedOpen state.
	 */
	public OnOccupiedOpen(SpectroBehavior spec)
	{
		super(spec);
	}

	/**
	 * Returns the inherited number, not the 0.0 of the closed state.
	 */
	public double measure()
	{
		System.out.println("measuring while on, occupied and open");
		return number;
	}

	public void flipSwitch()
	{
		//turn spectro off
		setState(new OffOccupiedOpen(spectro_));
	}

	public void flipLid()
	{
		//close the lid
		setState(new OnOccupiedClosed(spectro_));
	}

	/**
	 * Only occupancy changes; power and lid stay as they are.
	 */
	public void removeTestTube()
	{
		//remove the test tube
		setState(new OnUnoccupiedOpen(spectro_));
	}
}
