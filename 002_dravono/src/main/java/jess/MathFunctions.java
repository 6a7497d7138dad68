/*
 * Registers the built-in math functions with a Rete engine in one add call, handing each
 * Userfunction object to addUserfunction in turn.
 */
package jess;

import java.io.Serializable;

/*

    Math functions

*/

public class MathFunctions implements Userpackage, Serializable
{
    public void add(Rete engine)
    {
        engine.addUserfunction(new Abs());
        engine.addUserfunction(new Div());
        engine.addUserfunction(new JessFloat());
        engine.addUserfunction(new JessInteger());
        engine.addUserfunction(new Max());
        engine.addUserfunction(new Min());
        engine.addUserfunction(new Expt());
        engine.addUserfunction(new Exp());
        engine.addUserfunction(new Log());
        engine.addUserfunction(new Log10());
        // pi and e share one Constant class, each instance built from a name and a double value.
        engine.addUserfunction(new Constant("pi", 3.1415926535897932385));
        engine.addUserfunction(new Constant("e", 2.7182818284590452354));
        engine.addUserfunction(new Round());
        engine.addUserfunction(new Sqrt());
        engine.addUserfunction(new JessRandom());
    }
}
// MathFunctions
