package biology.spectro.domain;

/**
 * Off, no tube, lid open.
 */
public class OffUnoccupiedOpen extends SpectroState
{
	/**
	 *  Constructs the OffUnoccupiedOpen state.
	 */
	public OffUnoccupiedOpen(SpectroBehavior spec)
	{
		super(spec);
	}

	public double measure()
	{
		System.out.println("measuring while off, unoccupied and open");
		return number;
	}

	public void flipSwitch()
	{
		//turn the spectro on
		setState(new OnUnoccupiedOpen(spectro_));
	}

	public void flipLid()
	{
		//close the lid
		setState(new OffUnoccupiedClosed(spectro_));
	}

	/**
	 * Inserting a tube changes only occupancy; power and lid stay as they are.
	 */
	public void setTestTube()
	{
		//set the test tube
		setState(new OffOccupiedOpen(spectro_));
	}
}
