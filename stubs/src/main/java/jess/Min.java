/*
 * Stand-in for a function of the Jess rule engine (see Rete), registered by MathFunctions:
 * (min) gives the smallest of its arguments, an integer if all are integers.
 */
package jess;

class Min implements Userfunction
{
    public String getName()
    {
        return "min";
    }

    public Value call(ValueVector vv, Context context) throws JessException
    {
        return Max.extreme(vv, context, -1);
    }
}
