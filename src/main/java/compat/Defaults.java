/*
 * Exposes DefaultOptions.DEFAULT as an implicitly public static final constant shared by every
 * implementer.
 */
package compat;

public interface Defaults {
   DefaultOptions defaultOptions = DefaultOptions.DEFAULT;
}
