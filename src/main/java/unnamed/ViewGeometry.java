/*
 * Small mutable value holding a kind tag with a length and an offset; the constructors choose the
 * kind. Kind 1 is used for offset-based values, kind 7 for offset/length pairs, and any other kind
 * can be given explicitly. approximateFraction returns a kind 7 value with the numerator in offset
 * and the denominator in length, and toString formats by kind. Static helpers also check a surface
 * rotation and map offset codes to image format numbers.
 */
package unnamed;

import android.view.View;

public final class ViewGeometry {
    /**
     * Has kind 0, so it prints in the bracketed position/length form.
     */
    public static final ViewGeometry EMPTY = new ViewGeometry(0, 0, 0);
    public int kind;
    public int length;
    public int offset;

    public ViewGeometry(int offset) {
        this.kind = 1;
        this.offset = offset;
        // Negative offsets throw; this check also guards the two constructors that chain here.
        if (offset < 0) {
            throw new ArrayIndexOutOfBoundsException("negative offset");
        }
    }

    /**
     * Only the kind is set: marker is ignored, and length and offset stay 0.
     */
    public ViewGeometry(int kind, byte marker) {
        this.kind = kind;
    }

    public ViewGeometry(int offset, int length) {
        this.kind = 7;
        this.offset = offset;
        this.length = length;
    }

    public ViewGeometry(int length, int offset, int kind) {
        this.kind = kind;
        this.length = length;
        this.offset = offset;
    }

    public ViewGeometry(int offset, byte[] data) {
        this(offset);
        this.kind = 1;
        this.length = BooleanCompanion.readLength(offset, data);
    }

    public ViewGeometry(byte[] data, int offset, int length) {
        this(offset);
        this.kind = 1;
        this.length = length;
        BooleanCompanion.write(data, offset, length);
    }

    // continued-fraction approximation limited by the given denominator
    public static ViewGeometry approximateFraction(final double value, final int maxDenominator) {
        // a0 is the integer part. Only values whose floor exceeds Integer.MAX_VALUE are rejected;
        // they are logged and answered with null.
        long a0 = (long) Math.floor(value);
        if (a0 > 2147483647L) {
            ErrorLog.logError(MessageText.appendLongAndString(new StringBuilder("Overflow trying to convert ").append(value).append(" to fraction ("), a0, "/1)"));
            return null;
        }
        if (Math.abs(a0 - value) < 0.0) {
            return new ViewGeometry((int) a0, 1);
        }
        int iterations = 0;
        double r0 = value;
        boolean stop = false;
        // p1/q1 start as the first convergent a0/1, and p0/q0 start as the seed 1/0 of the
        // convergent recurrence.
        long q1 = 1L;
        long q0 = 0L;
        long p1 = a0;
        long p0 = 1L;
        while (true) {
            iterations++;
            // Each pass takes the next continued-fraction term a1 and forms the convergent p2/q2 =
            // (a1·p1 + p0)/(a1·q1 + q0). Example: 0.5 with maxDenominator 10 gives a0 = 0 and a1 =
            // 2, so p2/q2 = 1/2, which is exact, and 1/2 is returned.
            final double r1 = 1.0 / (r0 - a0);
            final long a1 = (long) Math.floor(r1);
            final long p2 = a1 * p1 + p0;
            final long q2 = a1 * q1 + q0;
            if (maxDenominator > 0) {
                final long absQ2 = Math.abs(q2);
                final long limit = maxDenominator;
                // When the new denominator passes the limit while the current one is still below
                // it, the previous convergent p1/q1 is returned.
                if (absQ2 > limit && Math.abs(q1) < limit) {
                    return new ViewGeometry((int) p1, (int) q1);
                }
            }
            if (p2 > 2147483647L || q2 > 2147483647L) {
                throw new IllegalStateException("Overflow trying to convert " + value + " to fraction (" + p2 + "/" + q2 + ")");
            }
            long nextQ;
            // The loop advances only while under 100 passes, not yet exact, and below the limit.
            // With maxDenominator 0 or less this test fails on the first pass and the integer part
            // a0/1 is returned; for example, 2.7 gives 2/1.
            if (iterations < 100 && Math.abs((double) p2 / q2 - value) > 0.0 && q2 < maxDenominator) {
                nextQ = q2;
                p0 = p1;
                r0 = r1;
                q0 = q1;
                a0 = a1;
                p1 = p2;
            }
            else {
                nextQ = q1;
                stop = true;
            }
            if (stop) {
                // Reaching 100 passes throws instead of returning an inexact result.
                if (iterations >= 100) {
                    throw new IllegalStateException("Unable to convert " + value + " to fraction after 100 iterations");
                }
                // An exact convergent below the limit is returned as is; otherwise the last
                // accepted convergent is returned.
                if (q2 < maxDenominator) {
                    return new ViewGeometry((int) p2, (int) q2);
                }
                return new ViewGeometry((int) p1, (int) nextQ);
            }
            // q1 takes q2 only on the advancing branch, in step with the shifts above.
            q1 = nextQ;
        }
    }

    public static void validateRotation(int rotation) {
        // Values outside 0 to 3 are only logged; nothing is thrown.
        if (rotation != 0 && rotation != 1 && rotation != 2 && rotation != 3) {
            ErrorLog.logError(MessageText.concatIntAndString(rotation, "Unsupported Surface rotation: "));
        }
    }

    /**
     * Reads offset as a code: six specific values map to fixed format numbers, and any other value
     * gives 0.
     */
    public int getImageFormat() {
        final int offset = this.offset;
        if (offset != 2) {
            if (offset != 5) {
                if (offset != 29) {
                    if (offset != 42) {
                        if (offset != 22) {
                            if (offset != 23) {
                                return 0;
                            }
                            return 15;
                        }
                        return 1073741824;
                    }
                    return 16;
                }
                return 12;
            }
            return 11;
        }
        return 10;
    }

    /**
     * Stores the item view's left edge in length and its top edge in offset.
     */
    public void setBoundsFrom(final RecyclerHolder holder) {
        final View itemView = holder.itemView;
        this.length = itemView.getLeft();
        this.offset = itemView.getTop();
        itemView.getRight();
        itemView.getBottom();
    }

    @Override
    public String toString() {
        // Kind 0 prints the class name with length after "position =" and offset after "length =";
        // kind 1 prints only the length; any other kind uses Object.toString.
        switch (this.kind) {
            case 0: {
                final StringBuilder sb = new StringBuilder();
                sb.append(ViewGeometry.class.getSimpleName());
                sb.append("[position = ");
                sb.append(this.length);
                sb.append(", length = ");
                return StringConcat.appendIntAndString(sb, this.offset, "]");
            }
            case 1: {
                return String.valueOf(this.length);
            }
            default: {
                return super.toString();
            }
        }
    }
}
