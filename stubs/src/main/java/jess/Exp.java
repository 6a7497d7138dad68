/*
 * Stand-in for a function of the Jess rule engine (see Rete), registered by MathFunctions:
 * (exp) gives e to the power of its argument, a float.
 */
package jess;

class Exp implements Userfunction
{
    public String getName()
    {
        return "exp";
    }

    public Value call(ValueVector vv, Context context) throws JessException
    {
        return new Value(Math.exp(vv.get(1).numericValue(context)), RU.FLOAT);
    }
}
