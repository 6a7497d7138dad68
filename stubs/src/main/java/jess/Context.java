/*
 * Stand-in for the Jess rule engine's execution context (see Rete): it knows its engine. The
 * stand-in engine runs no advice, so no call is ever made from inside advice.
 */
package jess;

public class Context
{
    private Rete engine_;

    Context(Rete engine)
    {
        engine_ = engine;
    }

    public Rete getEngine()
    {
        return engine_;
    }

    public boolean getInAdvice()
    {
        return false;
    }
}
