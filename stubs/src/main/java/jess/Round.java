/*
 * Stand-in for a function of the Jess rule engine (see Rete), registered by MathFunctions:
 * (round) gives its argument rounded to the nearest integer.
 */
package jess;

class Round implements Userfunction
{
    public String getName()
    {
        return "round";
    }

    public Value call(ValueVector vv, Context context) throws JessException
    {
        return new Value((int) Math.round(vv.get(1).numericValue(context)), RU.INTEGER);
    }
}
