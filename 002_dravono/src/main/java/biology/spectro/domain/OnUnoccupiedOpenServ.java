package biology.spectro.domain;

/**
 * Servlet twin of OnUnoccupiedOpen; transitions must stay within Serv states.
 */
public class OnUnoccupiedOpenServ extends SpectroStateServ
{
	/**
	 *  Constructs the OnUnoccupiedOpen state.
	 */
	public OnUnoccupiedOpenServ(SpectroBehaviorServlet spec)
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
		setState(new OffUnoccupiedOpenServ(spectro_));
	}

	public void flipLid()
	{
		//close the lid
		setState(new OnUnoccupiedClosedServ(spectro_));
	}

	/**
	 * Inserting a tube changes only occupancy; power and lid stay as they are.
	 */
	public void setTestTube()
	{
		//set the test tube
		setState(new OnOccupiedOpenServ(spectro_));
	}
}
