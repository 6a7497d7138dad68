package biology.spectro.domain;

/**
 * Servlet twin of OffOccupiedClosed; every transition builds the matching Serv state.
 */
public class OffOccupiedClosedServ extends SpectroStateServ
{
	/**
	 *  Constructs the OffOccupiedClosed state.
	 */
	public OffOccupiedClosedServ(SpectroBehaviorServlet spec)
	{
		super(spec);
	}

	public double measure()
	{
		System.out.println("measuring while off, occupied and closed");
		return number;
	}

	public void flipSwitch()
	{
		//turn spectro on
		setState(new OnOccupiedClosedServ(spectro_));
	}

	/**
	 * Opening the lid keeps the switch off and the tube in.
	 */
	public void flipLid()
	{
		//open the lid
		setState(new OffOccupiedOpenServ(spectro_));
	}
}
