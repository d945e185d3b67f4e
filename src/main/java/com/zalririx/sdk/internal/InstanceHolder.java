/*
 * A stateless class exposed through one shared INSTANCE, created when the class loads.
 */
package com.zalririx.sdk.internal;

public final class InstanceHolder {
   public static final InstanceHolder INSTANCE = new InstanceHolder();
}
