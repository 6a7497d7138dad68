package jess;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/* Import Java classes into Jess
   ----------------------------- */

class JessImport implements Userfunction, Serializable
{
    // Cache mapping from non-dotted class names to fully qualified class
    // names

    private Hashtable m_specific = new Hashtable();

    // Cache of general import expressions

    private Vector m_general = new Vector();

    JessImport()
    {
        // Every JessImport instance should know about java.lang.*

        m_general.addElement("java.lang.");
    }

    public Value call(ValueVector vv, Context context)
        throws JessException
    {
        String arg = vv.get(1).atomValue(context);
        
        // A wildcard import keeps only the prefix before '*', e.g. "java.util.*" is stored as
        // "java.util.".
        if (arg.indexOf("*") != -1) {
            m_general.addElement(arg.substring(0, arg.indexOf("*")));
        } 
        
        else {
            // Maps the simple name to the full name, e.g. "Hashtable" to "java.util.Hashtable"; a
            // later import of the same simple name replaces it.
            m_specific.put(arg.substring(arg.lastIndexOf(".") + 1,
                                         arg.length()), arg);
        
        }
        return Funcall.TRUE;
    }

    /**

    Find a class, resolving unqualified names through the imports

    */

    Class findClass(String clazz)
        throws ClassNotFoundException
    {
        // If it's not qualified, we have to work to find it for ourselves
        
        if (clazz.indexOf(".") == -1) {
            
            // Look in the cache of non-dotted class names

            String s = (String) m_specific.get(clazz);
            
            // If it's not there, scan through the list of general
            // expressions, trying each one in turn

            if (s == null) {
                // If no prefix matches, the loop ends and the bare name is looked up as given.
                Enumeration e = m_general.elements();
                while (e.hasMoreElements()) {
                    // Prefixes are tried in import order, java.lang. first, so an earlier import
                    // wins on a clash.
                    s = new StringBuffer((String) e.nextElement())
                        .append(clazz).toString();
                    try {
                        Class found = Class.forName(s);
                        // Cache the hit so later lookups of this name skip the scan.
                        m_specific.put(clazz, s);
                        return found;
                    } catch (ClassNotFoundException e1) {
                    }
                }
            }
            else {
                clazz = s;
            }
        }
        
        // To get here, either the class name was already qualified,
        // or we found it in the cache of specific imports

        return Class.forName(clazz);
    }

    public String getName()
    {
        return "import";
    }

} // JessImport
