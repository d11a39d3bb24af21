// Stand-in for the outside framework's ExperimentalFeature, written from its callers here.
package ordermate.database.config;

import au.com.ordermate.configuration.Config;

/** A named feature switched on or off in the settings under {@code experimental.<name>}. */
public final class ExperimentalFeature {

	private final String value;

	private ExperimentalFeature(String value) {
		this.value = value;
	}

	/** The feature of that name, or null when the settings don't name it. */
	public static ExperimentalFeature find(String name) {
		String value = Config.getStringValue("experimental." + name);
		return value.isEmpty() ? null : new ExperimentalFeature(value);
	}

	/** The configured value, or the default when it is neither true nor false. */
	public boolean getBooleanValue(Boolean defaultValue) {
		if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) {
			return Boolean.parseBoolean(value);
		}
		return defaultValue.booleanValue();
	}
}
