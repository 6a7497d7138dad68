/*
 * Signals an unusable toolbar; each constructor prints a notice, naming the toolbar when given, to
 * standard output.
 */
package edu.brasalia.mde.exceptions;

public class InvalidToolbarException extends Exception {

    public InvalidToolbarException() {
	System.out.println("Toolbar undefined or inaccessible");
    }

    public InvalidToolbarException(String toolbarName) {
	System.out.println("Toolbar " + toolbarName +
			   " undefined or inaccessible");
    }
}
