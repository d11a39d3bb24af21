// Stand-in for the outside framework's StringUtils, written from its callers here.
package au.com.ordermate.util;

public final class StringUtils {

	private StringUtils() {
	}

	/** True for null or a text of no characters. */
	public static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}
}
