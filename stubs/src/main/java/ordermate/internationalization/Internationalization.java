// Stand-in for the outside framework's Internationalization, written from its callers here.
package ordermate.internationalization;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** English texts for the literal keys, from literals.properties beside this class. */
public final class Internationalization {

	private static final Properties LITERALS = new Properties();

	static {
		try (InputStream in = Internationalization.class.getResourceAsStream("literals.properties")) {
			LITERALS.load(in);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private Internationalization() {
	}

	/** The text for the key; an unknown key comes back as itself. */
	public static String getLiteralFor(String key) {
		return LITERALS.getProperty(key, key);
	}
}
