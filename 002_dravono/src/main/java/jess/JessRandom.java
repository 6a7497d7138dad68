/*
 * Jess "random" function returning a pseudo-random INTEGER, ignoring its arguments.
 */
package jess;

import java.io.Serializable;

/*

    Random-value generator

*/

class JessRandom implements Userfunction, Serializable
{
    public Value call(ValueVector vv, Context context)
        throws JessException 
    {
        // Math.random() lies in [0,1), so the result spans 0 to 65535.
        return new Value((int) (Math.random() * 65536), RU.INTEGER);
    }
    
    public String getName()
    {
        return "random";
    }
}
