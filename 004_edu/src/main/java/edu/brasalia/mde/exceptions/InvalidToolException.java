/*
 * Signals an unusable tool; each constructor prints a notice, naming the tool when given, to
 * standard output.
 */
package edu.brasalia.mde.exceptions;

public class InvalidToolException extends Exception {

    public InvalidToolException() {
	System.out.println("Tool undefined or inaccessible");
    }

    public InvalidToolException(String toolName) {
	System.out.println("Tool " + toolName +
			   " undefined or inaccessible");
    }
}
