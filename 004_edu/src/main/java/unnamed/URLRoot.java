/*
 * Declares an empty public class with no declared fields or methods.
 */
package unnamed;

/**
 * Only the implicit no-argument constructor exists, so instances carry no state.
 */
public class URLRoot {
}
