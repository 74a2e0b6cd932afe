package com.google.a.b;

/**
 * Shared joiners.
 */
final class a {
  static final com.google.a.a.a a_3 = com.google.a.a.a.a(", ");

  private a() {
  }
}
