package unnamed;

/**
 * A COLORREF color value; -1 marks an empty value.
 */
public final class ColorRef {

	public int value;

	/**
	 * Constructs an EMPTY ColorRef object. 
	 */
	public ColorRef() { this.value = 0xFFFFFFFF; }
	
	public ColorRef(int value) { this.value = value; }

	/**
	 * Indices 1 to 16 have palette entries; 0, negatives and anything larger give black.
	 */
	public static ColorRef fromPaletteIndex(int index) {
		return switch (index) {
			case 0x01 -> new ColorRef(0x000000);
			case 0x02 -> new ColorRef(0xFF0000);
			case 0x03 -> new ColorRef(0xFFFF00);
			case 0x04 -> new ColorRef(0x00FF00);
			case 0x05 -> new ColorRef(0xFF00FF);
			case 0x06 -> new ColorRef(0x0000FF);
			case 0x07 -> new ColorRef(0x00FFFF);
			case 0x08 -> new ColorRef(0xFFFFFF);
			case 0x09 -> new ColorRef(0x8B0000);
			case 0x0A -> new ColorRef(0x8B8B00);
			case 0x0B -> new ColorRef(0x006400);
			case 0x0C -> new ColorRef(0x8B008B);
			case 0x0D -> new ColorRef(0x00008B);
			case 0x0E -> new ColorRef(0x00CCFF);
			case 0x0F -> new ColorRef(0xA9A9A9);
			case 0x10 -> new ColorRef(0xC0C0C0);
			default -> new ColorRef(0x000000);
		};
	}

	/**
	 * Equality is by value only, matching hashCode.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		ColorRef other = (ColorRef) obj;
		return value == other.value;
	}

	@Override
	public final int hashCode() {
		return value;
	}

	/**
	 * Returns a user-readable hexadecimal string representation of this ColorRef.
	 * <p><i>[COLORREF] 0x(hex value)<br>
	 * [COLORREF] EMPTY</i> if empty
	 */
	@Override
	public final String toString() {
		// toHexString is unsigned and unpadded; value 255 prints as "[COLORREF] 0xff".
		return value == 0xFFFFFFFF ? "[COLORREF] EMPTY"  : "[COLORREF] 0x" + Integer.toHexString(value);
	}

	/**
	 * Leaves the value at 0; both arguments are ignored.
	 */
	public ColorRef(int first, int second) {}
}
