package dravono.util;

/**
 * A class to streamline the debug process.  This can be replaced with a
 * solution like log4j.  The only functionality that is particular to this
 * implementation and not log4j is Debug.debugOn() and Debug.debugOff().
 *
 */
public class Debug
{
	private static boolean debugOn = false;// if true, application wide debug

	/**
	 * Whether this instance prints when application wide debug is on.
	 */
	public boolean debug = false;

	/**
	 * String to precede print
	 */
	private String startStr = "";

	public Debug()
	{
		debug = true;
	}

	/**
	 * Construct a Debug
	 * @param debug true if debug
	 */
	public Debug(boolean debug)
	{
		if (debug)
			this.debug = true;
		else
			this.debug = false;
	}

	/**
	 * Set the string to precede each print line
	 * @param str the start string
	 */
	public void setStartString(String str)
	{
		startStr = str;
	}

	/**
	 * Prepend the the start string and print
	 * @param str the string to print
	 */
	public void print(String str)
	{
		if (debug && debugOn)
		{
			System.out.print(startStr + str);
		}
	}

	/**
	 * Prepend the the start string and print newline
	 * @param str the string to print
	 */
	public void println(String str)
	{
		if (debug && debugOn)
		{
			System.out.println(startStr + str);
		}
	}

	/**
	 * Print newline
	 */
	public void println()
	{
		if (debug && debugOn)
		{
			System.out.println();
		}
	}

	/**
	 * Set debug off, default.
	 */
	public static void debugOff()
	{
		debugOn = false;
	}

	/**
	 * Set debug on.
	 */
	public static void debugOn()
	{
		debugOn = true;
	}

	/**
	 * Get the state of debugging
	 * @return return true if debugging is on
	 */
	public static boolean isDebugOn()
	{
		return debugOn;
	}
}
