/*
 * Stand-in for the Jess rule engine's exception (see Rete). A checked exception naming the routine
 * that failed, what went wrong and the data it failed on.
 */
package jess;

public class JessException extends Exception
{
    public JessException(String routine, String message, String data)
    {
        super(routine + ": " + message + " " + data);
    }

    public JessException(String routine, String message, Throwable cause)
    {
        super(routine + ": " + message + " " + cause, cause);
    }

    public String toString()
    {
        return "JessException in " + getMessage();
    }
}
