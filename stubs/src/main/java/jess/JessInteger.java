/*
 * Stand-in for a function of the Jess rule engine (see Rete), registered by MathFunctions:
 * (integer) gives its argument truncated to an integer.
 */
package jess;

class JessInteger implements Userfunction
{
    public String getName()
    {
        return "integer";
    }

    public Value call(ValueVector vv, Context context) throws JessException
    {
        return new Value((int) vv.get(1).numericValue(context), RU.INTEGER);
    }
}
