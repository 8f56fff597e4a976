package unnamed;

import java.util.Map;

/**
 * Checks for equality between map {@code map} and object {@code compareTo} by comparing their
 * entry sets.
 */
abstract public class MapUtils {
  /**
   * Equality uses entry sets, so map class and order don't matter. A null or non-map argument
   * gives false.
   */
  static public boolean mapsEqual(Map map, Object compareTo) {
    if (map == compareTo) {
      return true;
    }
    if (compareTo instanceof Map) {
      Map<?, ?> that = (Map<?, ?>)compareTo;
      return map.entrySet().equals(that.entrySet());
    }
    return false;
  }
}
