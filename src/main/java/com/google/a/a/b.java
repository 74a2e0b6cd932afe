package com.google.a.a;

/**
 * Only code in this package creates these, through a.b, which pairs a delimiter with a text.
 */
public final class b {
  private final a a;
  private final String b;

  b(a delimiter, String sourceText) {
    this.a = delimiter;
    this.b = (String) c.a(sourceText);
  }
}
