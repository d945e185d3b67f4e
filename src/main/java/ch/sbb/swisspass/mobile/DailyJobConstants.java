/*
 * Shared name of the daily SwissPass job, "swisspass_daily_job", and one logger for it.
 */
package ch.sbb.swisspass.mobile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DailyJobConstants {

    public static final String DAILY_JOB_NAME;

    public static final Logger LOGGER;

    static {
        DAILY_JOB_NAME = "swisspass_daily_job";
        LOGGER = LoggerFactory.getLogger(DailyJobConstants.class);
    }
}
