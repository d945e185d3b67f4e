/*
 * Member-less marker interface that only tags the types that implement it.
 */
package com.zalririx.sdk.internal;

public interface StateMarker {}
