/*
 * Gives a MediaItem's timestamp as a long. Kind 0 uses the edit time only when both an edited note
 * and an edit time exist, otherwise the capture time; other kinds always use the capture time.
 */
package unnamed;

import java.util.function.ToLongFunction;

public final class TimestampExtractor implements ToLongFunction {
	public final int kind;

	public TimestampExtractor(int kind) {
		this.kind = kind;
	}

	@Override
	public final long applyAsLong(Object obj) {
		switch (kind) {
			case 0:
				MediaItem item = (MediaItem) obj;
				return (item.editedNote != null && item.editedAt != null)
						? item.editedAt.getTime()
						: item.capturedAt.getTime();
			default:
				return ((MediaItem) obj).capturedAt.getTime();
		}
	}
}
