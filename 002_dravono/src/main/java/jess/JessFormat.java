package jess;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

/*

    The Jess Format function

*/

class JessFormat implements Userfunction, Serializable
{
    public Value call(ValueVector vv, Context context) 
        throws JessException 
    {
        StringBuffer fmtbuf = new StringBuffer(20);
        StringBuffer outbuf = new StringBuffer(100);
        Value router = vv.get(1);
        String fmt = vv.get(2).stringValue(context);
        int ptr = 0;
        // Arguments for the descriptors start after the router and format string, at index 3.
        int validx = 3;
        char c = 0;
        
        // A lone '%' at the very end of fmt ends the loop and produces no output.
        while (ptr < fmt.length()) {
            // Copy up to the first % character to the output
            while((ptr < fmt.length()) 
                  && (c = fmt.charAt(ptr++)) != '%')
            {
                outbuf.append(c);
            }
            
            // If we didn't find a % character, it was EOS
            if (ptr >= fmt.length()) break;
            
            // Else read a format descriptor
            
            fmtbuf.setLength(0);
            // Keep the '%' at the front of the descriptor text handed to Format.
            fmtbuf.append(c);

            // Flags, width and precision collect until a letter or another '%' ends the
            // descriptor; e.g. "%-8.2f" collects "%-8.2", then 'f'.
            while((ptr < fmt.length()) 
                  && (c = fmt.charAt(ptr++)) != '%'
                  && !Character.isLetter(c))
            {
                fmtbuf.append(c);
            }

            // It might be the newline descriptor, with no argument
            if (c == 'n') {
                // %n emits a newline and consumes no argument; any flags collected before it are
                // discarded.
                outbuf.append('\n');
                continue;
            }
            
            // Or it might be the literal percent (also arg-less)
            else if (c == '%') {
                // A second '%' emits one percent sign and consumes no argument.
                outbuf.append('%');
                continue;
            }
            
            // Otherwise, 'c' is the format code
            fmtbuf.append(c);
            
            // Build a Format object...
            Format f = new Format(fmtbuf.toString());

            // Each conversion below takes the next argument and advances validx; extra arguments
            // are never read.
            switch (f.fmt) {
            case 'E':
            case 'G':
            case 'e':
            case 'f':
            case 'g':
                // Floating point
                {
                    Value v = vv.get(validx++);
                    outbuf.append(f.form(v.floatValue(context)));
                    break;
                }
                
            case 'X':
            case 'd': 
            case 'i':
            case 'o':
            case 'x':
                // Integral
                {
                    Value v = vv.get(validx++);
                    outbuf.append(f.form(v.intValue(context)));
                    break;
                }
                
            case 'c':
                // Char
                {
                    Value v = vv.get(validx++);
                    switch (v.type()) {
                    case RU.STRING:
                    case RU.ATOM:
                        // Strings and atoms supply their first character, so an empty string fails
                        // at charAt(0).
                        outbuf.append(f.form(v.stringValue(context).charAt(0)));
                        break;
                    default:
                        // Any other type is taken as a character code, e.g. 65 gives 'A'.
                        outbuf.append(f.form((char) v.intValue(context)));
                        break;
                    }
                    break;
                }

            case 's':
                // String
                {
                    Value v = vv.get(validx++);
                    outbuf.append(f.form(v.stringValue(context)));
                    break;
                }

            default:
                // Reached for any letter without a conversion here, e.g. 'z' in "%z".
                throw new JessException("format", "Unknown format",
                                        fmtbuf.toString());
                
            }
        }
        
        // OK, we've got our output, send it (and the return value) to a place
        // determined by the router argument.  First, write to the named
        // router, if it exists
        String s = outbuf.toString();
        // A nil router means nothing is written, but the string is still returned.
        if (!router.equals(Funcall.NIL)) {
            String routerName = router.stringValue(context);
            Writer os = context.getEngine().getOutputRouter(routerName);
            if (os != null) {
                try {
                    for(int i=0; i<s.length(); i++) {
                        os.write(s.charAt(i));
                    }
                    // Flush so the text appears now rather than waiting in the router's buffer.
                    os.flush();
                }
                catch(IOException ioe) {
                    throw new JessException("format", "I/O Exception", ioe);
                }
            }
            else {
                // A router name the engine does not know is an error, not a silent skip.
                throw new JessException("format", "Bad router",
                                        routerName);
            }
        }

        // The formatted text is returned whether or not it was also written.
        return new Value(s, RU.STRING);
    }
    
    public String getName()
    {
        return "format";
    }
}
