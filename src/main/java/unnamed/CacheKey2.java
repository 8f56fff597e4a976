/*
 * Immutable value holding two timestamped state, count and key groups plus creation and expiry
 * times. Its fields are compared one by one, so it can serve as a key in hash maps and sets.
 */
package unnamed;

import java.util.Objects;

public final class CacheKey2 {
	public final long timestamp;
	public final StateValue first;
	public final int firstCount;
	public final MediaPeriodKey firstKey;
	public final long secondTimestamp;
	public final StateValue second;
	public final int secondCount;
	public final MediaPeriodKey secondKey;
	public final long createdAt;
	public final long expiresAt;

	public CacheKey2(final long timestamp,
		final StateValue first,
		int firstCount,
		final MediaPeriodKey firstKey,
		final long secondTimestamp,
		final StateValue second,
		int secondCount,
		final MediaPeriodKey secondKey,
		final long createdAt,
		final long expiresAt) {
		this.timestamp = timestamp;
		this.first = first;
		this.firstCount = firstCount;
		this.firstKey = firstKey;
		this.secondTimestamp = secondTimestamp;
		this.second = second;
		this.secondCount = secondCount;
		this.secondKey = secondKey;
		this.createdAt = createdAt;
		this.expiresAt = expiresAt;
	}

	@Override
	public final boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// Requires the exact same class rather than using instanceof, so a null argument or any
		// other type is simply unequal.
		if (obj == null || CacheKey2.class != obj.getClass()) {
			return false;
		}
		final CacheKey2 other = (CacheKey2)obj;
		// The cheap primitive fields are compared first, so a differing timestamp or count stops
		// before any object comparison; Objects.equals counts two null references as equal.
		return ((((this.timestamp == other.timestamp && this.firstCount == other.firstCount) && this.secondTimestamp == other.secondTimestamp) && this.secondCount == other.secondCount) && this.createdAt == other.createdAt) && this.expiresAt == other.expiresAt && Objects.equals(this.first, other.first) && Objects.equals(this.firstKey, other.firstKey) && Objects.equals(this.second, other.second) && Objects.equals(this.secondKey, other.secondKey);
	}

	@Override
	public final int hashCode() {
		// Hashes the same ten fields that equals compares, boxing the primitives, so equal keys
		// always share a hash; changing one method without the other breaks hash-based lookups.
		return java.util.Objects.hash(Long.valueOf(this.timestamp), this.first, Integer.valueOf(this.firstCount), this.firstKey, Long.valueOf(this.secondTimestamp), this.second, Integer.valueOf(this.secondCount), this.secondKey, Long.valueOf(this.createdAt), Long.valueOf(this.expiresAt));
	}
}
