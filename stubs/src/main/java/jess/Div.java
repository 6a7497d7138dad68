/*
 * Stand-in for a function of the Jess rule engine (see Rete), registered by MathFunctions:
 * (div) divides its first argument by each of the others, as integers.
 */
package jess;

class Div implements Userfunction
{
    public String getName()
    {
        return "div";
    }

    public Value call(ValueVector vv, Context context) throws JessException
    {
        int result = vv.get(1).intValue(context);
        for (int i = 2; i < vv.size(); i++) {
            int d = vv.get(i).intValue(context);
            if (d == 0)
                throw new JessException("div", "Division by zero", vv.get(i).toString());
            result /= d;
        }
        return new Value(result, RU.INTEGER);
    }
}
