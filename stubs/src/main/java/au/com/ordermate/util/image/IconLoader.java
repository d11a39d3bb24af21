// Stand-in for the outside framework's IconLoader, written from its callers here.
package au.com.ordermate.util.image;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

import ordermate.OrderMate;

public final class IconLoader {

	private static final Map<String, ImageIcon> CACHE = new HashMap<String, ImageIcon>();

	private IconLoader() {
	}

	/** The icon of a classpath resource, cached; null, with a warning, when there is none. */
	public static synchronized ImageIcon get(String path) {
		ImageIcon icon = CACHE.get(path);
		if (icon == null) {
			URL url = path == null ? null : IconLoader.class.getResource(path);
			if (url == null) {
				OrderMate.LOG.warn("No icon at " + path);
				return null;
			}
			icon = new ImageIcon(url);
			CACHE.put(path, icon);
		}
		return icon;
	}
}
