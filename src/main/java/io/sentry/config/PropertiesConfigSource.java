/*
 * Serves configuration from a java.util.Properties object, prepending a fixed prefix to every key
 * it looks up. Single values and tag values are both passed through removeSurrounding with a
 * double quote. Tags are the properties whose keys start with prefix + "tags."; they are returned
 * with that prefix cut off.
 */
package io.sentry.config;

import app.context.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class PropertiesConfigSource implements ConfigSource {
  public final Properties properties;
  public final String prefix;

  public PropertiesConfigSource(String prefix, Properties properties) {
    this.prefix = prefix;
    AppUtils.requireNonNull(properties, "properties are required");
    this.properties = properties;
  }

  public PropertiesConfigSource(Properties properties) {
    // An empty prefix means keys are looked up exactly as given.
    this("", properties);
  }

  @Override // io.sentry.config.ConfigSource
  public final String getProperty(String key) {
    StringBuilder sb = new StringBuilder();
    sb.append(this.prefix);
    sb.append(key);
    return io.sentry.util.StringUtils.removeSurrounding(this.properties.getProperty(sb.toString()), "\"");
  }

  @Override // io.sentry.config.ConfigSource
  public final Map getMap() {
    StringBuilder sb = new StringBuilder();
    sb.append(this.prefix);
    sb.append("tags.");
    String tagPrefix = sb.toString();
    HashMap hashMap = new HashMap();
    for (Map.Entry entry : this.properties.entrySet()) {
      // Properties can hold non-String keys or values put in through Hashtable methods; such
      // entries are skipped rather than cast.
      if (entry.getKey() instanceof String && (entry.getValue() instanceof String)) {
        String key = (String) entry.getKey();
        if (key.startsWith(tagPrefix)) {
          String value = (String) entry.getValue();
          // Example: with prefix "sentry.", the key "sentry.tags.env" becomes the tag name "env".
          hashMap.put(key.substring(tagPrefix.length()), io.sentry.util.StringUtils.removeSurrounding(value, "\""));
        }
      }
    }
    return hashMap;
  }
}
