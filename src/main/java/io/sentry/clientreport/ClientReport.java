/*
 * Holds a client report, made of a timestamp and a list of discarded events, and writes it as one
 * JSON object through an ObjectWriter. The two fixed keys are written first. Each extraData entry,
 * when that map is set, follows as a further top-level key.
 */
package io.sentry.clientreport;


import io.sentry.ILogger;
import io.sentry.JsonSerializable;
import io.sentry.ObjectWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ClientReport implements JsonSerializable {
  public final Date timestamp;
  public final ArrayList discardedEvents;
  public HashMap extraData;

  public ClientReport(Date timestamp, ArrayList discardedEvents) {
    this.timestamp = timestamp;
    this.discardedEvents = discardedEvents;
  }

  @Override
  public final void serialize(ObjectWriter writer, ILogger logger) throws IOException {
    writer.beginObject();
    writer.name("timestamp");
    // The Date is passed through DateUtils.getTimestamp before writing rather than being handed to
    // the writer directly.
    writer.value(io.sentry.DateUtils.getTimestamp(timestamp));
    writer.name("discarded_events");
    writer.value(logger, discardedEvents);
    Map map = this.extraData;
    if (map != null) {
      for (String key : (Set<String>) map.keySet()) {
        Object value = this.extraData.get(key);
        writer.name(key);
        writer.value(logger, value);
      }
    }
    writer.endObject();
  }
}
