// Stand-in for the outside framework's HtmlUtils, written from its callers here.
package au.com.ordermate.util;

import java.util.List;

/** Small HTML pieces for Swing's HTML rendering. */
public final class HtmlUtils {

	private HtmlUtils() {
	}

	public static String html(String body) {
		return "<html>" + body + "</html>";
	}

	public static String newline(int count) {
		return repeat("<br>", count);
	}

	public static String addSpaces(int count) {
		return repeat("&nbsp;", count);
	}

	public static String colour(String text, String colour) {
		return "<font color=\"" + colour + "\">" + text + "</font>";
	}

	public static String boldColor(String text, String colour) {
		return "<b>" + colour(text, colour) + "</b>";
	}

	/** A table of the rows; the first row is a header row when asked, and cells get a border when asked. */
	public static String table(List<String[]> rows, boolean firstRowHeaders, boolean border) {
		StringBuilder sb = new StringBuilder(border ? "<table border=\"1\">" : "<table>");
		for (int r = 0; r < rows.size(); r++) {
			String cell = r == 0 && firstRowHeaders ? "th" : "td";
			sb.append("<tr>");
			for (String value : rows.get(r)) {
				sb.append('<').append(cell).append('>').append(value).append("</").append(cell).append('>');
			}
			sb.append("</tr>");
		}
		return sb.append("</table>").toString();
	}

	private static String repeat(String piece, int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(piece);
		}
		return sb.toString();
	}
}
