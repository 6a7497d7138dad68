/*
 * Jess "float" function: converts its argument to a floating-point Value through numericValue.
 */
package jess;

import java.io.Serializable;

/*

    Convert arguments to floating point.

*/

class JessFloat implements Userfunction, Serializable
{
    public Value call(ValueVector vv, Context context)
        throws JessException
    {
        // Only element 1 of vv is read; any further elements are ignored.
        return new Value(vv.get(1).numericValue(context), 
                         RU.FLOAT);
    }

    public String getName()
    {
        return "float";
    }
}
