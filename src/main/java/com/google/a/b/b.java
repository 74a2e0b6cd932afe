package com.google.a.b;

import java.util.HashMap;

public final class b {
  static final com.google.a.a.b a_3 = a.a_3.b("=");

  /**
   * Each call returns a new, empty map that the caller owns.
   */
  public static HashMap a() {
    return new HashMap<>();
  }
}
