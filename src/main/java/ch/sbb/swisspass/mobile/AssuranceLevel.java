/*
 * Three assurance levels with ordinals 0 to 2, IAL1 first.
 */
package ch.sbb.swisspass.mobile;

public enum AssuranceLevel {
   IAL1,
   IAL2,
   IAL3
}
