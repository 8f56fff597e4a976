/*
 * Immutable text position as line, column and offset; the three-argument constructor stores offset
 * as -1.
 */
package unnamed;

public final class SourceLocation {
	public final String text;
	public final int line;
	public final int column;
	public final int offset;

	public SourceLocation(int line, int column, int offset, String text) {
		this.text = text;
		this.line = line;
		this.column = column;
		this.offset = offset;
	}

	public SourceLocation(int line, int column, String text) {
		this.text = text;
		this.line = line;
		this.column = column;
		this.offset = -1;
	}
}
