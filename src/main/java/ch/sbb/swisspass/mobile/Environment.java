/*
 * Three environments with ordinals 0 to 2: development, integration, production.
 */
package ch.sbb.swisspass.mobile;

public enum Environment {
   DEVELOPMENT,
   INTEGRATION,
   PRODUCTION
}
