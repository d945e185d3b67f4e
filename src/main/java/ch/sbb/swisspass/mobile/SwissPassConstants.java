/*
 * Shares a logger and defaultCode, a mutable static int that starts at -1.
 */
package ch.sbb.swisspass.mobile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SwissPassConstants {
   public static final Logger logger = LoggerFactory.getLogger(SwissPassConstants.class);
   public static int defaultCode = -1;
}
