package unnamed;

import java.util.function.Supplier;

/**
 * Supplies one of the three indices of an {@link ExternSheetRecord}, chosen by {@code index}.
 */
public final class TristimulusSupplier implements Supplier<Object> {

	public final ExternSheetRecord source; public final int index;

	public TristimulusSupplier(ExternSheetRecord source, int value) {
		// index is not range-checked.
		this.index = value; this.source = source; }

    @Override
	public final Object get() {
		// Any index other than 0 or 1, negatives included, returns lastSheetIndex.
		switch(index) {
		case 0: return source.extBookIndex;
		case 1: return source.firstSheetIndex;
		default: return source.lastSheetIndex;}
	}

}
