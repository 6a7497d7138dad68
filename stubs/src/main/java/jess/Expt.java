/*
 * Stand-in for a function of the Jess rule engine (see Rete), registered by MathFunctions:
 * (expt) gives its first argument to the power of its second, a float.
 */
package jess;

class Expt implements Userfunction
{
    public String getName()
    {
        return "expt";
    }

    public Value call(ValueVector vv, Context context) throws JessException
    {
        return new Value(Math.pow(vv.get(1).numericValue(context), vv.get(2).numericValue(context)), RU.FLOAT);
    }
}
