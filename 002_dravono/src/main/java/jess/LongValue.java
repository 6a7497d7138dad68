package jess;

import java.io.Serializable;

/**

    A long-integer value.

*/

public class LongValue extends Value implements Serializable
{
    private long m_long;

    public LongValue(long l) throws JessException 
    {
        super(l, RU.LONG);
        // The accessors below all read this field.
        m_long = l;
    }

    /**

    Equality for Values

    @param     v   some other value
    @return true if the other value contains the same primitive value and
    type as this one

    */

    public final boolean equals(Value v)
    {
        // Only LONG-typed values can be equal, so a LongValue never equals an INTEGER of the same
        // number.
        if (v.type() != RU.LONG) {
            return false;
        }
        
        // Relies on every LONG-typed Value being a LongValue for this cast.
        return m_long == ((LongValue) v).m_long;
    }

    public final int intValue(Context c)
        throws JessException
    {
        // Narrowing keeps the low 32 bits, e.g. 4294967297 gives 1.
        return (int) m_long;
    }

    public final long longValue (Context c)
        throws JessException
    {
        return m_long;
    }

    public final double numericValue(Context c)
        throws JessException
    {
        // Longs beyond 2^53 in size may lose precision as a double.
        return m_long;
    }
    
    public final String stringValue(Context c)
        throws JessException
    {
        return toString();
    }

    /**

    Convert this object to a String.

    @return     The string representation of the Value

    */

    public final String toString()
    {
        return new Long(m_long).toString();
    }
}
