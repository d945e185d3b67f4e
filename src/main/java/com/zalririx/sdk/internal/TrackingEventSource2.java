/*
 * Adds no members to TrackingEventSource and serves only as a narrower type.
 */
package com.zalririx.sdk.internal;

public interface TrackingEventSource2 extends TrackingEventSource {}
