/*
 * One class serves two Jess functions: the constructor's index picks both the name that getName
 * reports and whether call returns a FLOAT or a STRING.
 */
package jess;

import java.io.Serializable;

/*

    (JESS-VERSION-NUMBER) returns version number as a float,
    good for triage; (JESS-VERSION-STRING) returns date and release.

*/

class JessVersion implements Userfunction, Serializable
{
    /**
     * Indices into s_names; each also selects the branch taken in call.
     */
    static final int NUMBER = 0, STRING = 1;

    static final String[] s_names = 
    {"jess-version-number", 
     "jess-version-string"};

    private int m_name;

    JessVersion(int name)
    {
        m_name = name;
    }
    
    public Value call(ValueVector vv, Context context)
        throws JessException 
    {
        switch (m_name) {
        case NUMBER:
            return new Value(5.1, RU.FLOAT);
        // Every index other than NUMBER lands here, STRING included.
        default:
            return new Value("Jess Version 5.1 4/24/2000", RU.STRING);
        }
    }
    
    public String getName()
    {
        return s_names[m_name];
    }
}
