package biology.spectro.domain;

/**
 * On, no tube, lid open.
 */
public class OnUnoccupiedOpen extends SpectroState
{
	/**
	 *  Constructs the OnUnoccupiedOpen state.
	 */
	public OnUnoccupiedOpen(SpectroBehavior spec)
	{
		super(spec);
	}

	public double measure()
	{
		System.out.println("measuring while on, unoccupied and open");
		return number;
	}

	public void flipSwitch()
	{
		//turn the spectro off
		setState(new OffUnoccupiedOpen(spectro_));
	}

	public void flipLid()
	{
		//close the lid
		setState(new OnUnoccupiedClosed(spectro_));
	}

	/**
	 * Inserting a tube changes only occupancy; power and lid stay as they are.
	 */
	public void setTestTube()
	{
		//set the test tube
		setState(new OnOccupiedOpen(spectro_));
	}
}
