/*
 * Stand-in for the Jess rule engine's advice wrapper (see Rete): a function wrapped around another
 * one. The stand-in engine never wraps functions; FunctionHolder only asks for the wrapped one.
 */
package jess;

public interface Advice extends Userfunction
{
    Userfunction getFunction();
}
