package jess;

import java.io.Serializable;

/*

    Like Gensym (q.v.) but doesn't use a passed-in prefix value.

*/

class GensymStar implements Userfunction, Serializable
{
    public Value call(ValueVector vv, Context context)
        throws JessException
    {
        // Always uses the fixed prefix "gen"; any arguments passed are ignored.
        return new Value(RU.gensym("gen"), RU.ATOM);
    }

    public String getName()
    {
        return "gensym*";
    }
} // GensymStar
