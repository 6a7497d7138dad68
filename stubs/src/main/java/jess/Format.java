/*
 * Stand-in for the Jess rule engine's printf-style formatter (see Rete), used by the format
 * function: one conversion such as "%-8.2f", done by java.util.Formatter.
 */
package jess;

import java.util.IllegalFormatException;

class Format
{
    /** the conversion letter */
    char fmt;
    private String spec_;

    Format(String descriptor)
    {
        fmt = descriptor.charAt(descriptor.length() - 1);
        // %i is the same conversion as %d
        spec_ = fmt == 'i' ? descriptor.substring(0, descriptor.length() - 1) + "d" : descriptor;
    }

    String form(double d) throws JessException
    {
        return form((Object) new Double(d));
    }

    String form(int i) throws JessException
    {
        return form((Object) new Integer(i));
    }

    String form(char c) throws JessException
    {
        return form((Object) new Character(c));
    }

    String form(String s) throws JessException
    {
        return form((Object) s);
    }

    private String form(Object o) throws JessException
    {
        try {
            return String.format(spec_, o);
        }
        catch (IllegalFormatException e) {
            throw new JessException("format", "Bad format", spec_);
        }
    }
}
