/*
 * Stand-in for the Jess rule engine's function package interface (see Rete): a set of functions
 * that adds itself to an engine.
 */
package jess;

public interface Userpackage
{
    void add(Rete engine);
}
