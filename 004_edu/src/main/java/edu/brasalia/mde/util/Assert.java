/*
 * Static checks that print a stack trace to standard error and exit the VM with status 1 when a
 * condition, a nonzero value or a non-null reference does not hold.
 */
package edu.brasalia.mde.util;

public class Assert {

  /**
   * Reports the failure with a stack trace and terminates the VM.
   */
  private static void fail() {
    System.err.println("Assertion failed: ");
    new Throwable().printStackTrace();
    System.exit(1);
  }

  public static void assertTrue(boolean b) {
    if (!b) {
      fail();
    }
  }

  public static void assertNonZero(long l) {
    if (l == 0) {
      fail();
    }
  }

  public static void assertNonZero(double d) {
    // Both 0.0 and -0.0 fail here, while NaN passes because it never equals zero.
    if (d == 0) {
      fail();
    }
  }

  public static void assertNotNull(Object o) {
    if (o == null) {
      fail();
    }
  }
}
