/*
 * Stand-in for the Jess rule engine's value list (see Rete): the arguments a function is called
 * with.
 */
package jess;

import java.util.ArrayList;

public class ValueVector
{
    private ArrayList values_ = new ArrayList();

    public ValueVector add(Value v)
    {
        values_.add(v);
        return this;
    }

    public Value get(int i) throws JessException
    {
        if (i < 0 || i >= values_.size())
            throw new JessException("ValueVector.get", "No argument at index", String.valueOf(i));
        return (Value) values_.get(i);
    }

    public int size()
    {
        return values_.size();
    }
}
