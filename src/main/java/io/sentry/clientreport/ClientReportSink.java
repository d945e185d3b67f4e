/*
 * Declares what a client-report sink does: filter a MultiHelper report, and record counts,
 * discarded events and items under a d_2 kind.
 */
package io.sentry.clientreport;

import app.support.MultiHelper;

import io.sentry.F0_2;
import io.sentry.h_2;

public interface ClientReportSink {
  MultiHelper filterReport(MultiHelper multiHelper);

  void recordCount(d_2 kind, MultiHelper multiHelper);

  void recordDiscardedEvents(d_2 kind, h_2 value);

  void recordReport(d_2 kind, F0_2 item);
}
