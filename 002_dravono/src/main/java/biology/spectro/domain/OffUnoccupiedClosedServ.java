package biology.spectro.domain;

/**
 * Servlet twin of OffUnoccupiedClosed; every transition builds the matching Serv state.
 */
public class OffUnoccupiedClosedServ extends SpectroStateServ
{
	/**
	 *  Constructs the OffUnoccupiedClosed state.
	 */
	public OffUnoccupiedClosedServ(SpectroBehaviorServlet spec)
	{
		super(spec);
	}

	public double measure()
	{
		System.out.println("measuring while off, unoccupied and closed");
		return number;
	}

	public void flipSwitch()
	{
		//turn the spectro on
		setState(new OnUnoccupiedClosedServ(spectro_));
	}

	/**
	 * Opening the lid keeps the switch off.
	 */
	public void flipLid()
	{
		//open the lid
		setState(new OffUnoccupiedOpenServ(spectro_));
	}
}
