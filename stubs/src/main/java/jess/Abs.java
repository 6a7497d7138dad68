/*
 * Stand-in for a function of the Jess rule engine (see Rete), registered by MathFunctions:
 * (abs) gives the absolute value of its argument, of the argument's type.
 */
package jess;

class Abs implements Userfunction
{
    public String getName()
    {
        return "abs";
    }

    public Value call(ValueVector vv, Context context) throws JessException
    {
        Value v = vv.get(1);
        if (v.type() == RU.INTEGER)
            return new Value(Math.abs(v.intValue(context)), RU.INTEGER);
        return new Value(Math.abs(v.numericValue(context)), RU.FLOAT);
    }
}
