// Stand-in for the outside framework's Config, written from its callers here.
package au.com.ordermate.configuration;

import java.awt.Color;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings read from one properties file, named by the system property {@code zennerex.config}. A JVM
 * system property of the same key overrides the file. A missing key reads as 0, null, "" or false.
 */
public final class Config {

	public static final String CONFIG_FILE_PROPERTY = "zennerex.config";

	private static Properties fileValues;

	private Config() {
	}

	public static synchronized String getStringValue(String key) {
		String value = System.getProperty(key);
		if (value == null) {
			value = load().getProperty(key, "");
		}
		return value.trim();
	}

	public static int getIntValue(String key) {
		String value = getStringValue(key);
		return value.isEmpty() ? 0 : Integer.parseInt(value);
	}

	public static boolean getBooleanValue(String key) {
		return Boolean.parseBoolean(getStringValue(key));
	}

	/** A colour written as #RRGGBB; null when not set. */
	public static Color getColorValue(String key) {
		String value = getStringValue(key);
		return value.isEmpty() ? null : Color.decode(value);
	}

	public static boolean isDebuging() {
		return getBooleanValue("debug");
	}

	private static Properties load() {
		if (fileValues == null) {
			fileValues = new Properties();
			String path = System.getProperty(CONFIG_FILE_PROPERTY);
			if (path != null) {
				try (InputStream in = new FileInputStream(path)) {
					fileValues.load(in);
				} catch (IOException e) {
					throw new IllegalStateException("Cannot read settings file " + path, e);
				}
			}
		}
		return fileValues;
	}
}
