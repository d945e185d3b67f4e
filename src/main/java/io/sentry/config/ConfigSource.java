/*
 * Reads configuration as string properties. The default methods build booleans and comma-separated
 * lists on getProperty and return null or an empty list when the key is unset.
 */
package io.sentry.config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface ConfigSource {
  String getProperty(String key);

  Map getMap();

  default Boolean getBooleanProperty(String key) {
    String property = getProperty(key);
    if (property != null) {
      return Boolean.valueOf(property);
    }
    return null;
  }

  default List getListProperty(String key) {
    String property = getProperty(key);
    if (property != null) {
      // No trimming happens, so "a, b" gives "a" and " b".
      return Arrays.asList(property.split(","));
    }
    return Collections.EMPTY_LIST;
  }
}
