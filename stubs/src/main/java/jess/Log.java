/*
 * Stand-in for a function of the Jess rule engine (see Rete), registered by MathFunctions:
 * (log) gives the natural logarithm of its argument, a float.
 */
package jess;

class Log implements Userfunction
{
    public String getName()
    {
        return "log";
    }

    public Value call(ValueVector vv, Context context) throws JessException
    {
        return new Value(Math.log(vv.get(1).numericValue(context)), RU.FLOAT);
    }
}
