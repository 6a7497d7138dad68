package biology.spectro.domain;

/**
 * Servlet twin of OnUnoccupiedClosed; every transition builds the matching Serv state.
 */
public class OnUnoccupiedClosedServ extends SpectroStateServ
{
	/**
	 *  Constructs the OnUnoccupiedClosed state.
	 */
	public OnUnoccupiedClosedServ(SpectroBehaviorServlet spec)
	{
		super(spec);
	}

	public double measure()
	{
		System.out.println("measuring while on, unoccupied and closed");
		return number;
	}

	public void flipSwitch()
	{
		//turn the spectro off
		setState(new OffUnoccupiedClosedServ(spectro_));
	}

	/**
	 * Opening the lid keeps power on.
	 */
	public void flipLid()
	{
		//open the lid
		setState(new OnUnoccupiedOpenServ(spectro_));
	}
}
