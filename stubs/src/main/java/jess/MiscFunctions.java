/*
 * Stand-in for a function package of the Jess rule engine (see Rete): it adds the engine's
 * general functions that the project holds, format, long, gensym*, context and
 * jess-version-number/-string.
 */
package jess;

public class MiscFunctions implements Userpackage
{
    public void add(Rete engine)
    {
        engine.addUserfunction(new JessFormat());
        engine.addUserfunction(new JessLong());
        engine.addUserfunction(new GensymStar());
        engine.addUserfunction(new FetchContext());
        engine.addUserfunction(new JessVersion(JessVersion.NUMBER));
        engine.addUserfunction(new JessVersion(JessVersion.STRING));
    }
}
