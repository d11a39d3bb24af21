// Stand-in for the outside framework's OrderMateLog, written from its callers here.
package au.com.ordermate;

import java.io.File;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.FileAppender;
import org.apache.logging.log4j.core.layout.PatternLayout;

public final class OrderMateLog {

	public static final org.apache.logging.log4j.Logger LOG = LogManager.getLogger("OrderMateLog");

	private OrderMateLog() {
	}

	/** A logger of its own writing every message to the file {@code name} in {@code directory}. */
	public static Logger createLogger(String directory, String name, String pattern) {
		LoggerContext context = (LoggerContext) LogManager.getContext(false);
		PatternLayout layout = PatternLayout.newBuilder().withPattern(pattern)
				.withConfiguration(context.getConfiguration()).build();
		FileAppender appender = FileAppender.newBuilder().setName(name)
				.withFileName(new File(directory, name).getPath()).setLayout(layout)
				.setConfiguration(context.getConfiguration()).build();
		appender.start();
		Logger logger = context.getLogger(OrderMateLog.class.getName() + "." + name);
		logger.addAppender(appender);
		logger.setAdditive(false);
		logger.setLevel(Level.ALL);
		return logger;
	}
}
