package unnamed;

import java.net.URL;
import java.util.Objects;

/**
 * Pairs a class loader with a resource URL for use as a key. Equality and hash combine both parts.
 * url may be null, but classLoader may not, since equals and hashCode call methods on it directly.
 */
public final class ResourceKey {
  public final ClassLoader classLoader;

  public final URL url;

  public ResourceKey(ClassLoader classLoader, URL url) {
    this.classLoader = classLoader;
    this.url = url;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj instanceof ResourceKey) {
      ResourceKey that = (ResourceKey) obj;
      return this.classLoader.equals(that.classLoader) && Objects.equals(this.url, that.url);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return classLoader.hashCode() + Objects.hashCode(url);
  }
}
