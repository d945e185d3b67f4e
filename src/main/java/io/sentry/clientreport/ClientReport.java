package io.sentry.clientreport;

import app.support2.SharedUtils;

import io.sentry.ILogger;
import io.sentry.JsonSerializable;
import io.sentry.Z_2;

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
  public final void serialize(Z_2 writer, ILogger logger) throws IOException {
    writer.g();
    writer.a0("timestamp");
    writer.S(SharedUtils.formatIso8601(timestamp));
    writer.a0("discarded_events");
    writer.e0(logger, discardedEvents);
    // A null extraData adds no fields; entries follow HashMap iteration order, which is not fixed.
    Map map = this.extraData;
    if (map != null) {
      for (String key : (Set<String>) map.keySet()) {
        Object value = this.extraData.get(key);
        writer.a0(key);
        writer.e0(logger, value);
      }
    }
    writer.p();
  }
}
