package biology.spectro.domain;

/**
 * Servlet twin of OnOccupiedOpen; transitions must stay within Serv states.
 */
public class OnOccupiedOpenServ extends SpectroStateServ
{
	/**
	 *  Constructs the OnOccupiedOpen state.
	 */
	public OnOccupiedOpenServ(SpectroBehaviorServlet spec)
	{
		super(spec);
	}

	public double measure()
	{
		System.out.println("measuring while on, occupied and open");
		return number;
	}

	public void flipSwitch()
	{
		//turn spectro off
		setState(new OffOccupiedOpenServ(spectro_));
	}

	public void flipLid()
	{
		//close the lid
		setState(new OnOccupiedClosedServ(spectro_));
	}

	/**
	 * Only occupancy changes; power and lid stay as they are.
	 */
	public void removeTestTube()
	{
		//remove the test tube
		setState(new OnUnoccupiedOpenServ(spectro_));
	}
}
