package com.google.a.a;

/**
 * Argument checks.
 */
public final class c {
  private c() {
  }

  /**
   * Returns the reference, or throws NullPointerException when it is null.
   */
  public static Object a(Object reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }
}
