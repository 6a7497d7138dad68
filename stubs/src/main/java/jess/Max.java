/*
 * Stand-in for a function of the Jess rule engine (see Rete), registered by MathFunctions:
 * (max) gives the largest of its arguments, an integer if all are integers.
 */
package jess;

class Max implements Userfunction
{
    public String getName()
    {
        return "max";
    }

    public Value call(ValueVector vv, Context context) throws JessException
    {
        return extreme(vv, context, 1);
    }

    /** The largest (sign 1) or smallest (sign -1) argument; min uses it too. */
    static Value extreme(ValueVector vv, Context context, int sign) throws JessException
    {
        Value best = vv.get(1);
        boolean integers = true;
        for (int i = 1; i < vv.size(); i++) {
            Value v = vv.get(i);
            integers &= v.type() == RU.INTEGER;
            if (sign * (v.numericValue(context) - best.numericValue(context)) > 0)
                best = v;
        }
        if (integers)
            return best;
        return new Value(best.numericValue(context), RU.FLOAT);
    }
}
