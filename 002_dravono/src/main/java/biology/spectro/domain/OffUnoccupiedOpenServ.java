package biology.spectro.domain;

/**
 * Servlet twin of OffUnoccupiedOpen; transitions must stay within Serv states.
 */
public class OffUnoccupiedOpenServ extends SpectroStateServ
{
	/**
	 *  Constructs the OffUnoccupiedOpen state.
	 */
	public OffUnoccupiedOpenServ(SpectroBehaviorServlet spec)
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
		setState(new OnUnoccupiedOpenServ(spectro_));
	}

	public void flipLid()
	{
		//close the lid
		setState(new OffUnoccupiedClosedServ(spectro_));
	}

	/**
	 * Inserting a tube changes only occupancy; power and lid stay as they are.
	 */
	public void setTestTube()
	{
		//set the test tube
		setState(new OffOccupiedOpenServ(spectro_));
	}
}
