// Stand-in for the outside framework's ProcessUtil (Java Web Start), written from its callers here.
package au.com.ordermate.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessUtil {

	private ProcessUtil() {
	}

	/**
	 * Starts {@code javaws} on the descriptor with the given arguments (may be null) and returns without
	 * waiting for it; an IOException when it cannot be started.
	 */
	public static void execJavaWSProcessImmediately(String jnlp, String[] args) throws IOException {
		List<String> command = new ArrayList<String>();
		command.add("javaws");
		if (args != null) {
			command.addAll(Arrays.asList(args));
		}
		command.add(jnlp);
		new ProcessBuilder(command).inheritIO().start();
	}
}
