/*
 * Chart record holding an element's position and size as four ints, exposing them by name and
 * reporting a fixed record type, data size and sid.
 */
package unnamed;

import java.util.Map;

public final class ChartElementMetadata extends ChartRecordBase {
   
	public int positionX;
	public int positionY;
	public int width;
	public int height;

	public ChartElementMetadata(int id) {
		super(id);
	}

	@Override
	public final Map getPropertyMap() {
		// The names x, y, width and height are paired with getter indices 0, 1, 2 and 3 in that
		// order.
		return PropertyMaps.of("x", new PropertyGetter(this, 0), "y", new PropertyGetter(this, 1), "width",
				new PropertyGetter(this, 2), "height", new PropertyGetter(this, 3));
	}

	@Override
	public final int getDataSize() {
		// 16 bytes matches the four int fields at four bytes each.
		return 16;
	}

	@Override
	public final Enum getRecordType() {
		return RecordType.CHART;
	}

	@Override
	public final short getRecordSid() {
		return 4098;
	}
}
