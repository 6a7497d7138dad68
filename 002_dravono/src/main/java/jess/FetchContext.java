/*
 * Jess function named "context" that ignores its arguments and returns the calling Context wrapped
 * in a Value.
 */
package jess;

import java.io.Serializable;

/*

    Static context-fetching function.

*/

class FetchContext implements Userfunction, Serializable
{
    public Value call(ValueVector vv, Context context)
        throws JessException
    {
        return new Value(context);
    }

    public String getName()
    {
        return "context";
    }
}
