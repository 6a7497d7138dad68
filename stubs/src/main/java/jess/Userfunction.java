/*
 * Stand-in for the Jess rule engine's function interface (see Rete): a function the engine runs
 * by name. Element 0 of the argument vector is the function's name, the arguments follow.
 */
package jess;

public interface Userfunction
{
    String getName();

    Value call(ValueVector vv, Context context) throws JessException;
}
