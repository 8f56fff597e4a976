/*
 * Checks a package's timestamp status text against whether a timestamp token is present and how
 * large it is. It returns a CheckResult with two codes and a message, and the first matching case
 * in the chain decides.
 */
package unnamed;

import java.util.Locale;

public abstract class TimestampStatusChecker {
   public static CheckResult verify(long sizeBytes, String status, boolean timestampTokenPresent) {
      String normalizedForComparison = StatusText.normalize(status);
      // A status that normalizes to neither timestamped nor one of the not-timestamped values is
      // reported as unknown.
      if (!"timestamped".equals(StatusText.normalize(normalizedForComparison)) && !StatusText.notTimestampedValues.contains(StatusText.normalize(normalizedForComparison))) {
         return new CheckResult(3, 19, "Unknown or missing timestamp status");
      } else if (StatusText.notTimestampedValues.contains(normalizedForComparison.trim().toLowerCase(Locale.ROOT))) {
         return timestampTokenPresent
            ? new CheckResult(3, 19, "Timestamp token is present but metadata says not timestamped")
            : new CheckResult(2, 1, "Integrity and signature may be verified without an RFC 3161 timestamp");
      } else if (!timestampTokenPresent) {
         return new CheckResult(3, 3, "Package is marked timestamped but manifest.tsr is missing");
      } else if (sizeBytes <= 0L) {
         return new CheckResult(3, 4, "Package is marked timestamped but manifest.tsr is empty");
      } else {
         return new CheckResult(1, 1, "RFC 3161 timestamp verification is required");
      }
   }
}
