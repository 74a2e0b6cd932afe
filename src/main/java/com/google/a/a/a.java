package com.google.a.a;

/**
 * Instances come only from the static factory, as the constructor is private.
 */
public final class a {
  public static a a(String delimiter) {
    return new a(delimiter);
  }

  private final String a;

  private a(String delimiter) {
    this.a = (String) c.a(delimiter);
  }

  public final b b(final String sourceText) {
    return new b(this, sourceText);
  }
}
