package biology.spectro.domain;

/**
 * Servlet twin of OffOccupiedOpen; transitions must stay within Serv states.
 */
public class OffOccupiedOpenServ extends SpectroStateServ
{
	/**
	 *  Constructs the OffOccupiedOpen state.
	 */
	public OffOccupiedOpenServ(SpectroBehaviorServlet spec)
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
		setState(new OnOccupiedOpenServ(spectro_));
	}

	public void flipLid()
	{
		//close the lid
		setState(new OffOccupiedClosedServ(spectro_));
	}

	/**
	 * Only occupancy changes; power and lid stay as they are.
	 */
	public void removeTestTube()
	{
		//remove the test tube
		setState(new OffUnoccupiedOpenServ(spectro_));
	}
}
