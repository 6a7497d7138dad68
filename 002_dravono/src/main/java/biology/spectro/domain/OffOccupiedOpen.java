package biology.spectro.domain;

/**
 * Off, tube in, lid open.
 */
public class OffOccupiedOpen extends SpectroState
{
	/**
	 *  Constructs the OffOccupiedOpen state.
	 */
	public OffOccupiedOpen(SpectroBehavior spec)
	{
		super(spec);
	}

	public double measure()
	{
		System.out.println("measuring while off, occupied and open");
		return number;
	}

	public void flipSwitch()
	{
		//turn the spectro on
		setState(new OnOccupiedOpen(spectro_));
	}

	public void flipLid()
	{
		//close the lid
		setState(new OffOccupiedClosed(spectro_));
	}

	/**
	 * Only occupancy changes; power and lid stay as they are.
	 */
	public void removeTestTube()
	{
		//remove the test tube
		setState(new OffUnoccupiedOpen(spectro_));
	}
}
