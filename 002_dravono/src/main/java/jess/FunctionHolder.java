package jess;

import java.io.Serializable;

/**

Holds a reference to a Userfunction.  This level of indirection lets
advice wrappers be stripped off when a call is made from inside advice.

*/

final class FunctionHolder implements Serializable
{
    private Userfunction m_uf;

    /**

    Build a new FunctionHolder wrapping the specified Userfunction

    */

    FunctionHolder(Userfunction uf)
    {
        setFunction(uf);
    }

    /**

    Call the function, after stripping off the advice wrappers if
    necessary.

    */

    final Value call(Funcall f, Context c)
        throws JessException
    {
        Userfunction uf = m_uf;
        // Inside advice, call the innermost function so the advice wrappers are bypassed; m_uf
        // itself is left unchanged.
        if (c.getInAdvice()) uf = stripAdvice();
        return uf.call(f, c);
    }

    /** Get the Userfunction */

    final Userfunction getFunction() 
    {
        return m_uf;
    }

    /** Extract the name of the function */

    final String getName()
    {
        return m_uf.getName();
    }

    /** Specify the Userfunction */

    final void setFunction(Userfunction uf)
    {
        m_uf = uf;
    }

    /**

    Strip off advice wrappers to reveal the hidden, innermost Userfunction.
    Advice may be added to a Userfunction more than once, giving

    Advice(Advice(Userfunction)).

    Hence: the loop.

    */

    Userfunction stripAdvice()
    {
        Userfunction uf = m_uf;
        // Unwraps one layer per pass; with no advice, m_uf is returned as is.
        while (uf instanceof Advice) {
            uf = ((Advice) uf).getFunction();
        }
        return uf;
    }
} // FunctionHolder
