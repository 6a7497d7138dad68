/*
 * Stand-in for a function of the Jess rule engine (see Rete), registered by MathFunctions:
 * (log10) gives the base-10 logarithm of its argument, a float.
 */
package jess;

class Log10 implements Userfunction
{
    public String getName()
    {
        return "log10";
    }

    public Value call(ValueVector vv, Context context) throws JessException
    {
        return new Value(Math.log10(vv.get(1).numericValue(context)), RU.FLOAT);
    }
}
