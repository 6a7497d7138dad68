/*
 * Stand-in for the Jess rule engine's constants and utilities (see Rete): the value types, and
 * gensym for unique symbol names.
 */
package jess;

public class RU
{
    public static final int ATOM = 1;
    public static final int STRING = 2;
    public static final int INTEGER = 4;
    public static final int FLOAT = 8;
    public static final int FACT_ID = 16;
    public static final int LONG = 32;
    /** a Java object held by a value, e.g. the Context the context function returns */
    public static final int JAVA_OBJECT = 64;

    private static int gensymCount_ = 0;

    /** A new name on each call: prefix1, prefix2, ... */
    public static synchronized String gensym(String prefix)
    {
        return prefix + (++gensymCount_);
    }
}
