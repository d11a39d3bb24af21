// Stand-in for the outside framework's SystemProperty, written from its callers here.
package ordermate.database.misc;

import au.com.ordermate.configuration.Config;

/** System-wide flags, read from the settings on each call. */
public final class SystemProperty {

	private static final SystemProperty INSTANCE = new SystemProperty();

	private SystemProperty() {
	}

	public static SystemProperty getInstance() {
		return INSTANCE;
	}

	public boolean isFadeBackground() {
		return Config.getBooleanValue("fade_background");
	}

	public boolean isConfirmationsEnabled() {
		return Config.getBooleanValue("confirmations_enabled");
	}

	public boolean isExTax() {
		return Config.getBooleanValue("ex_tax");
	}

	public boolean isHideNoItemsInSummary() {
		return Config.getBooleanValue("hide_no_items_in_summary");
	}
}
