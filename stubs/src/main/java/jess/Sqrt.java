/*
 * Stand-in for a function of the Jess rule engine (see Rete), registered by MathFunctions:
 * (sqrt) gives the square root of its argument, a float.
 */
package jess;

class Sqrt implements Userfunction
{
    public String getName()
    {
        return "sqrt";
    }

    public Value call(ValueVector vv, Context context) throws JessException
    {
        return new Value(Math.sqrt(vv.get(1).numericValue(context)), RU.FLOAT);
    }
}
