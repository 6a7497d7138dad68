package biology.spectro.domain;

/**
 * Servlet twin of OnOccupiedClosed; measure likewise returns a fixed 0.0.
 */
public class OnOccupiedClosedServ extends SpectroStateServ
{
	/**
	 *  Constructs the OnOccupiedClosed state.
	 */
	public OnOccupiedClosedServ(SpectroBehaviorServlet spec)
	{
		super(spec);
	}

	public double measure()
	{
		System.out.println("measuring while on, occupied and closed");
		return 0.0d;
	}

	public void flipSwitch()
	{
		//turn spectro off
		setState(new OffOccupiedClosedServ(spectro_));
	}

	/**
	 * Opening the lid keeps power on and the tube in.
	 */
	public void flipLid()
	{
		//open the lid
		setState(new OnOccupiedOpenServ(spectro_));
	}
}
