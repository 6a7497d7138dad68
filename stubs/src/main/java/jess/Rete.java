/*
 * Stand-in for the Jess rule engine (jess.Rete), which is licensed, is in no part of the project
 * and is served by no package registry. It is not a rule engine: it keeps a fact list of ordered
 * facts and runs, by name, the functions added to it (MathFunctions from the start, the lab adds
 * MiscFunctions and ReflectFunctions). Of the engine's own commands it knows assert, retract,
 * reset, facts, watch, batch and run; as there is no rule base, batch loads nothing and run fires
 * nothing. Anything else is a JessException.
 */
package jess;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

public class Rete
{
    /** function name -> FunctionHolder */
    private HashMap functions_ = new HashMap();
    /** fact text by fact id; a retracted fact leaves null */
    private ArrayList facts_ = new ArrayList();
    private Context globalContext_ = new Context(this);
    private PrintWriter out_ = new PrintWriter(System.out, true);
    private boolean watch_ = false;

    public Rete()
    {
        addUserpackage(new MathFunctions());
    }

    public void addUserpackage(Userpackage p)
    {
        p.add(this);
    }

    public void addUserfunction(Userfunction f)
    {
        functions_.put(f.getName(), new FunctionHolder(f));
    }

    public Context getGlobalContext()
    {
        return globalContext_;
    }

    /** "t" is standard output; there is no other router. */
    public Writer getOutputRouter(String name)
    {
        return name.equals("t") ? out_ : null;
    }

    /** Fires the activated rules: with no rule base there are none. */
    public int run() throws JessException
    {
        return 0;
    }

    /** Retracts the fact written as text, e.g. "(lid-open)"; false if it is not in the list. */
    public boolean retractString(String fact) throws JessException
    {
        int id = facts_.indexOf(factText(read(new Reader(fact))));
        if (id < 0)
            return false;
        retract(id);
        return true;
    }

    /** Runs one command, e.g. "(assert (lid-open))" or "(float 3)". */
    public Value executeCommand(String command) throws JessException
    {
        Reader r = new Reader(command);
        Value result = Funcall.NIL;
        for (Object form = read(r); form != null; form = read(r)) {
            if (form == Reader.CLOSE)
                throw new JessException("executeCommand", "Unexpected )", command);
            result = eval(form);
        }
        return result;
    }

    private Value eval(Object form) throws JessException
    {
        if (form instanceof Value)
            return (Value) form;
        ArrayList list = (ArrayList) form;
        if (list.isEmpty() || !(list.get(0) instanceof Value))
            throw new JessException("executeCommand", "Not a function call:", list.toString());
        String name = ((Value) list.get(0)).stringValue(globalContext_);
        if (name.equals("assert")) {
            Value id = Funcall.NIL;
            for (int i = 1; i < list.size(); i++)
                id = assertFact(factText(list.get(i)));
            return id;
        }
        if (name.equals("retract")) {
            for (int i = 1; i < list.size(); i++)
                retract(eval(list.get(i)).intValue(globalContext_));
            return Funcall.TRUE;
        }
        if (name.equals("reset")) {
            facts_.clear();
            return Funcall.TRUE;
        }
        if (name.equals("facts")) {
            int n = 0;
            for (int i = 0; i < facts_.size(); i++)
                if (facts_.get(i) != null) {
                    out_.println("f-" + i + "   " + facts_.get(i));
                    n++;
                }
            out_.println("For a total of " + n + " facts.");
            return Funcall.NIL;
        }
        if (name.equals("watch")) {
            watch_ = true;
            return Funcall.TRUE;
        }
        if (name.equals("batch")) {
            out_.println("batch: no rule base in this engine, " + list.get(1) + " not loaded");
            return Funcall.NIL;
        }
        if (name.equals("run"))
            return new Value(run(), RU.INTEGER);
        FunctionHolder f = (FunctionHolder) functions_.get(name);
        if (f == null)
            throw new JessException("executeCommand", "Undefined function", name);
        Funcall call = new Funcall(name);
        for (int i = 1; i < list.size(); i++)
            call.add(eval(list.get(i)));
        return f.call(call, globalContext_);
    }

    private Value assertFact(String fact)
    {
        if (facts_.contains(fact))
            return Funcall.NIL;
        facts_.add(fact);
        if (watch_)
            out_.println(" ==> f-" + (facts_.size() - 1) + " " + fact);
        return new Value(facts_.size() - 1, RU.FACT_ID);
    }

    private void retract(int id) throws JessException
    {
        if (id < 0 || id >= facts_.size() || facts_.get(id) == null)
            throw new JessException("retract", "No such fact:", String.valueOf(id));
        if (watch_)
            out_.println(" <== f-" + id + " " + facts_.get(id));
        facts_.set(id, null);
    }

    /** The text of a fact, one space between fields: "(lid-open)". */
    private String factText(Object form) throws JessException
    {
        if (!(form instanceof ArrayList))
            throw new JessException("assert", "Not a fact:", String.valueOf(form));
        StringBuffer sb = new StringBuffer("(");
        ArrayList list = (ArrayList) form;
        for (int i = 0; i < list.size(); i++)
            sb.append(i > 0 ? " " : "").append(list.get(i) instanceof Value ? list.get(i) : factText(list.get(i)));
        return sb.append(")").toString();
    }

    /** Reads one form: a list of forms, or a Value; Reader.CLOSE for ")", null at the end. */
    private Object read(Reader r) throws JessException
    {
        String token = r.next();
        if (token == null)
            return null;
        if (token.equals(")"))
            return Reader.CLOSE;
        if (token.equals("(")) {
            ArrayList list = new ArrayList();
            for (Object form = read(r); form != Reader.CLOSE; form = read(r)) {
                if (form == null)
                    throw new JessException("executeCommand", "Missing )", r.text_);
                list.add(form);
            }
            return list;
        }
        if (token.startsWith("\""))
            return new Value(token.substring(1), RU.STRING);
        try {
            return new Value(Integer.parseInt(token), RU.INTEGER);
        }
        catch (NumberFormatException e) {
        }
        try {
            return new Value(Double.parseDouble(token), RU.FLOAT);
        }
        catch (NumberFormatException e) {
        }
        return new Value(token, RU.ATOM);
    }

    /** Splits a command into "(", ")", "\"string" and atom tokens. */
    private static class Reader
    {
        static final Object CLOSE = new Object();
        String text_;
        int pos_ = 0;

        Reader(String text)
        {
            text_ = text;
        }

        String next() throws JessException
        {
            while (pos_ < text_.length() && Character.isWhitespace(text_.charAt(pos_)))
                pos_++;
            if (pos_ >= text_.length())
                return null;
            char c = text_.charAt(pos_);
            if (c == '(' || c == ')') {
                pos_++;
                return String.valueOf(c);
            }
            StringBuffer sb = new StringBuffer();
            if (c == '"') {
                sb.append(c);
                for (pos_++; pos_ < text_.length() && text_.charAt(pos_) != '"'; pos_++) {
                    if (text_.charAt(pos_) == '\\' && pos_ + 1 < text_.length())
                        pos_++;
                    sb.append(text_.charAt(pos_));
                }
                if (pos_++ >= text_.length())
                    throw new JessException("executeCommand", "Unterminated string", text_);
                return sb.toString();
            }
            while (pos_ < text_.length() && "()\"".indexOf(text_.charAt(pos_)) < 0
                   && !Character.isWhitespace(text_.charAt(pos_)))
                sb.append(text_.charAt(pos_++));
            return sb.toString();
        }
    }
}
