/*
 * Stand-in for the Jess rule engine's function call (see Rete): the function's name followed by
 * its argument values, and the constant values nil and TRUE.
 */
package jess;

public class Funcall extends ValueVector
{
    public static final Value NIL = new Value("nil", RU.ATOM);
    public static final Value TRUE = new Value("TRUE", RU.ATOM);

    public Funcall(String name)
    {
        add(new Value(name, RU.ATOM));
    }
}
