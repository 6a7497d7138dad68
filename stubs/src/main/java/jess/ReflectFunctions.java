/*
 * Stand-in for a function package of the Jess rule engine (see Rete): it adds the engine's Java
 * reflection function that the project holds, import.
 */
package jess;

public class ReflectFunctions implements Userpackage
{
    public void add(Rete engine)
    {
        engine.addUserfunction(new JessImport());
    }
}
