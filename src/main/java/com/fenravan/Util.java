package com.fenravan;

/**
 * Small parsing helpers.
 */
final class Util {

	private Util() {
	}

	/** The text as an int, or the default when it is not a number. */
	static int toInt(String text, int defaultValue) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		} catch (NullPointerException e) {
			return defaultValue;
		}
	}
}
