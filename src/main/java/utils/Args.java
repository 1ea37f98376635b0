package utils;

/**
 * Static argument checks that throw IllegalArgumentException with the caller's message.
 */
public final class Args {

	/**
	 * Throws if the value is null.
	 */
	public static void checkForNull(Object value, String message) {
		if (value == null) {
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * Throws if the text is null or empty.
	 */
	public static void checkArgument(String text, String message) {
		// Both null and "" fail; text made only of spaces passes.
		if (text == null || text.isEmpty()) {
			throw new IllegalArgumentException(message);
		}
	}

	/* Disallow instances of this class */
	private Args() {}
}
