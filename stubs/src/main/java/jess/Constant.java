/*
 * Stand-in for a function of the Jess rule engine (see Rete), registered by MathFunctions: a named
 * constant such as (pi), which gives its value as a float.
 */
package jess;

class Constant implements Userfunction
{
    private String name_;
    private double value_;

    Constant(String name, double value)
    {
        name_ = name;
        value_ = value;
    }

    public String getName()
    {
        return name_;
    }

    public Value call(ValueVector vv, Context context) throws JessException
    {
        return new Value(value_, RU.FLOAT);
    }
}
