/*
 * Jess "long" function, producing a LongValue from one argument: strings and atoms are parsed as
 * decimal longs, numeric types are cast, and any other type raises a JessException.
 */
package jess;

import java.io.Serializable;

/*

    The Jess 'long' function.

*/

class JessLong implements Userfunction, Serializable
{
    public Value call(ValueVector vv, Context context) 
        throws JessException
    {
        long l = 0;
        // Resolved against the context first, so the switch below tests the resolved type.
        Value v = vv.get(1).resolveValue(context);
        
        switch (v.type()) {
        case RU.STRING:
        case RU.ATOM:
            try {
                // Text such as "abc" throws NumberFormatException, reported as a JessException
                // naming the value.
                l = new Long(v.stringValue(context)).longValue();
            }
            catch (NumberFormatException e) {
                throw new JessException("long",
                                        "Invalid number format", 
                                        v.toString());
            }
            break;
            
        case RU.INTEGER:
        case RU.FACT_ID:
        case RU.FLOAT:
            // The cast truncates toward zero, e.g. 3.9 becomes 3 and -3.9 becomes -3.
            l = (long) v.numericValue(context);
            break;
            
        default:
            throw new JessException("long", "Illegal argument",
                                    v.toString());
            
        }
        return new LongValue(l);
    }
    
    public String getName()
    {
        return "long";
    }
    
} // JessLong
