/*
 * An empty public final class with no fields or methods.
 */
package com.fenravan;

public final class PlaceholderHolder
{
}
