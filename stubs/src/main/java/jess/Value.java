/*
 * Stand-in for the Jess rule engine's value (see Rete): an atom, string, number, fact id or Java
 * object, with its type (RU). Asking a value for a type it cannot give is a JessException.
 */
package jess;

public class Value
{
    private Object value_;
    private int type_;

    public Value(String s, int type)
    {
        value_ = s;
        type_ = type;
    }

    public Value(double d, int type)
    {
        value_ = new Double(d);
        type_ = type;
    }

    public Value(int i, int type)
    {
        value_ = new Integer(i);
        type_ = type;
    }

    public Value(Object o)
    {
        value_ = o;
        type_ = RU.JAVA_OBJECT;
    }

    public int type()
    {
        return type_;
    }

    public Value resolveValue(Context c) throws JessException
    {
        return this;
    }

    public String stringValue(Context c) throws JessException
    {
        return String.valueOf(value_);
    }

    public String atomValue(Context c) throws JessException
    {
        if (type_ != RU.ATOM)
            throw new JessException("atomValue", "Not an atom:", toString());
        return (String) value_;
    }

    public double numericValue(Context c) throws JessException
    {
        if (!(value_ instanceof Number))
            throw new JessException("numericValue", "Not a number:", toString());
        return ((Number) value_).doubleValue();
    }

    public int intValue(Context c) throws JessException
    {
        return (int) numericValue(c);
    }

    public double floatValue(Context c) throws JessException
    {
        return numericValue(c);
    }

    public boolean equals(Value v)
    {
        return v != null && type_ == v.type_ && value_.equals(v.value_);
    }

    /** Strings are shown in quotes, as they are written in a command. */
    public String toString()
    {
        if (type_ == RU.STRING)
            return "\"" + value_ + "\"";
        if (type_ == RU.INTEGER || type_ == RU.FACT_ID)
            return String.valueOf(((Number) value_).intValue());
        return String.valueOf(value_);
    }
}
