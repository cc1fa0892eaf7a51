/*
 * Forwards debug, error, info and verbose messages to a LogWrapper only while the enabled flag is
 * true. The flag starts false, so nothing is written until setEnabled(true) is called. getInstance
 * lazily builds one shared Logger over the default LogWrapper, and the public constructor builds
 * others around a given wrapper.
 */
package app.logging;

import java.util.Locale;

public class Logger {
    /**
     * Volatile so that the double-checked creation in getInstance hands a fully built Logger to
     * other threads.
     */
    private static volatile Logger instance;
    private boolean enabled = false;
    private final LogWrapper logger;

    public Logger(LogWrapper logWrapper) {
        // A null argument falls back to LogWrapper.getInstance(), so logger is not set to null by
        // this constructor.
        this.logger = logWrapper == null ? LogWrapper.getInstance() : logWrapper;
    }

    public static Logger getInstance() {
        if (instance == null) {
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new Logger();
                }
            }
        }
        return instance;
    }

    public void logDebug(String message) {
        if (this.enabled) {
            this.logger.debug(message);
        }
    }

    public void logDebugFormatted(String format, Object... args) {
        if (this.enabled) {
            // Formatting happens only when enabled, so disabled calls skip its cost.
            // Locale.ENGLISH makes every device locale give the same output, for example 1.50
            // rather than 1,50 for %.2f of 1.5.
            this.logger.debug(String.format(Locale.ENGLISH, format, args));
        }
    }

    public void logError(String message) {
        if (this.enabled) {
            this.logger.error(message);
        }
    }

    public void logErrorFormatted(String format, Object... args) {
        if (this.enabled) {
            this.logger.error(String.format(Locale.ENGLISH, format, args));
        }
    }

    public void logInfo(String message) {
        if (this.enabled) {
            this.logger.info(message);
        }
    }

    public void logInfoFormatted(String format, Object... args) {
        if (this.enabled) {
            this.logger.info(String.format(Locale.ENGLISH, format, args));
        }
    }

    public void logVerbose(String message) {
        if (this.enabled) {
            this.logger.verbose(message);
        }
    }

    public void logVerboseFormatted(String format, Object... args) {
        if (this.enabled) {
            this.logger.verbose(String.format(Locale.ENGLISH, format, args));
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private Logger() {
        this(null);
    }
}
