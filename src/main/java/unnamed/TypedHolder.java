/*
 * Packs many unrelated roles into one object: kind selects the role, payload holds that role's
 * object and count its integer, whose meaning changes by role. Growable long arrays (kind 5) and
 * char arrays use count as the filled length. The brand list (kind 13) keeps the major brand in
 * count, and the byte reader uses count as a running position. The billing callbacks hand payload
 * and count to BillingState.dispatch or compare count with the state's generation. Constructors
 * set kind and seed the pair; methods then change count and sometimes replace payload.
 */
package unnamed;

import android.os.Parcel;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Each method casts payload to the type its own role expects, so calling a method meant for
 * another role throws ClassCastException. Kind 3 is the listener of the proof camera's Pro billing
 * manager (EventCallback): payload its BillingState, count the flow's generation.
 */
public final class TypedHolder implements EventCallback, PlaybackListener, ViewStateCommand, ByteWriter2, Atom {
    /**
     * Only toString reads kind; every other method assumes the caller chose the matching role.
     */
    public final int kind;
    public Object payload;
    public int count;

    public TypedHolder(int initial, int mode, Object seed) {
        kind = mode;
        payload = seed;
        count = initial;
    }

    public TypedHolder(int mode, byte type) {
        kind = mode;
        // Kind 11 starts with an empty list and count 128, and kind 12 with the buffer that
        // readVarint reads into. Any other kind keeps a null payload and a zero count.
        switch (mode) {
            case 11 -> {
                payload = new ArrayList<>();
                count = 128;
            }
            case 12 -> payload = new ByteArrayBuffer(8);
        }
    }

    public TypedHolder(int initial, Serializable value, int mode) {
        kind = mode;
        payload = value;
        count = initial;
    }

    public TypedHolder(ByteSource source, int position) {
        kind = 14;
        // Rejects a null source before storing it, with count set to the given position.
        NullChecks.requireNonNull(source);
        payload = source;
        count = position;
    }

    public TypedHolder(ByteWriter2 sample) {
        kind = 10;
        payload = sample;
        count = 0;
    }

    public TypedHolder(boolean a, boolean b, boolean c) {
        kind = 6;
        // Kind 6 keeps only whether any flag is set: count is 1 if at least one is true, else 0,
        // and payload stays null.
        boolean present = a || b || c;
        count = present ? 1 : 0;
    }

    public TypedHolder(int[] brands, int majorBrand) {
        kind = 13;
        count = majorBrand;
        // Null and empty arrays share BrandList.EMPTY; otherwise the array is copied, so later
        // changes by the caller do not reach this holder.
        if (brands == null || brands.length == 0) {
            payload = BrandList.EMPTY;
        } else {
            int[] copy = Arrays.copyOf(brands, brands.length);
            payload = new BrandList(copy, copy.length);
        }
    }

    public TypedHolder(int size) {
        kind = 5;
        // count starts at 0 as the number of filled slots.
        payload = new long[size];
    }

    /**
     * Doubles the array when full, then stores at count and advances it; for example, length 4
     * with count 4 grows to 8 and the value lands in slot 4.
     */
    public void append(long value) {
        if (count == ((long[]) payload).length) {
            payload = Arrays.copyOf((long[]) payload, count * 2);
        }

        ((long[]) payload)[count++] = value;
    }

    @Override
    public void onTimelineChanged(UploadRequest request) {
        ((UploadManager) payload).executor.execute(new SubmitTask((UploadManager) payload, 25, request));
    }

    @Override
    public void writeTo(ChunkSource dest) {
        // count becomes the destination's size before writing plus the previous count, then the
        // wrapped writer appends; for example, count 3 and a dest size of 10 give 13.
        int startSize = count;
        count = dest.size() + startSize;
        ((ByteWriter2) payload).writeTo(dest);
    }

    @Override
    public boolean applyState(View view) {
        ((BottomSheetBehavior) payload).setState(count);
        // Always reports success after setting the sheet state from count.
        return true;
    }

    @Override
    public void dispatchWarning(String message) {
        // Each billing callback forwards payload, count and a runnable tagged with its own code to
        // BillingState.dispatch; only the code or the string argument differs between them.
        BillingState.dispatch((BillingState) payload, count, new ProofRestoreTask(this, 0));
    }

    public void appendAll(long[] values) {
        // Grows to the larger of twice the length and the needed size; for example, length 4,
        // count 3 and 6 values need 9, so the array becomes max(8, 9) = 9.
        int newSize = count + values.length;

        if (newSize > ((long[]) payload).length) {
            payload = Arrays.copyOf((long[]) payload, Math.max(((long[]) payload).length * 2, newSize));
        }

        System.arraycopy(values, 0, (long[]) payload, count, values.length);
        count = newSize;
    }

    @Override
    public void onFinished() {
        final int generation = count;
        final BillingState state = (BillingState) payload;
        // A count that no longer matches the state's generation marks a stale flow, so the
        // callback is dropped.
        if (generation != state.generation) {
            return;
        }

        // Reuses dispatchOnUi with success false, which checks the generation again before
        // posting.
        dispatchOnUi(false);
    }

    @Override
    public void onCancelled() {
        BillingState.dispatch((BillingState) payload, count, new ProofRestoreTask(this, 3));
    }

    @Override
    public void onReleased() {
        UploadManager client = (UploadManager) payload;
        int idToRemove = count;
        SelectionTracker tracker = client.tracker;
        boolean allReleased;

        // All tracker reads and writes below happen under the tracker's lock, so the released
        // flags, the complete flag and the anchor checks see one consistent state.
        synchronized (tracker) {
            // The id must be tracked and the anchor must not be -1 before anything is changed.
            Assertions.checkState(AtomTypes.hasKey(tracker.entries, idToRemove));
            Assertions.checkState(tracker.anchor != -1);
            SelectionEntry entryToRelease = tracker.entries.get(idToRemove);
            entryToRelease.released = true;
            allReleased = true;

            // Scans every entry and stops at the first one still unreleased; the result is stored
            // as the tracker's complete flag.
            for (int i = 0; i < tracker.entries.size(); ++i) {
                SelectionEntry entry = tracker.entries.valueAt(i);
                if (!entry.released) {
                    allReleased = false;
                    break;
                }
            }

            tracker.complete = allReleased;
            SelectionEntry anchorEntry = tracker.entries.get(tracker.anchor);
            // When the anchor holds no items, releasing the anchor itself clears the active
            // selection. If every entry is then released, the listener finishes and the method
            // returns early.
            if (anchorEntry.items.isEmpty()) {
                if (idToRemove == tracker.anchor) {
                    tracker.clearActive();
                }

                if (allReleased) {
                    tracker.listener.finish();
                    return;
                }
            }

            // Otherwise a released non-anchor entry holding exactly one item posts a
            // SelectionRunnable with code 2 to the tracker's handler.
            if (idToRemove != tracker.anchor) {
                SelectionEntry entry = tracker.entries.get(idToRemove);
                if (entry.items.size() == 1) {
                    tracker.handler.post(new SelectionRunnable(tracker, 2), true);
                }
            }
        }

    }

    @Override
    public void onResume() {
        BillingState.dispatch((BillingState) payload, count, new ProofRestoreTask(this, 2));
    }

    /**
     * Grows only when the array length is at most start + extra, to the larger of twice start and
     * that sum; for example, length 10, start 8 and extra 2 give max(16, 10) = 16.
     */
    public void ensureCapacity(int start, int extra) {
        int minCapacity = start + extra;
        if (((char[]) payload).length <= minCapacity) {
            int newCapacity = start * 2;
            if (minCapacity >= newCapacity) {
                newCapacity = minCapacity;
            }

            payload = Arrays.copyOf((char[]) payload, newCapacity);
        }

    }

    @Override
    public void onError(String error) {
        BillingState.dispatch((BillingState) payload, count, new ActionRunnable(this, error, 1));
    }

    public long getLong(int index) {
        // An index outside 0 to count - 1 yields 0 after the description is built, not a stored
        // value.
        if (index < 0 || index >= count) {
            StringBuilder describedIndex = StringUtils.describeIndex(index, "Invalid index ", ", size is ");
            ErrorFormatter.appendSize(count, describedIndex);
            return 0L;
        }

        return ((long[]) payload)[index];
    }

    @Override
    public void dispatchOnUi(boolean success) {
        int state = count;
        BillingState billingState = (BillingState) payload;
        // Ignores results from a superseded flow, then posts a ProofRunnable carrying the
        // generation and success flag to the activity's UI thread.
        if (state != billingState.generation) {
            return;
        }
        ((ProofCameraActivity) billingState.activity).runOnUiThread(new ProofRunnable(this, state, success));
    }

    @Override
    public void setFlag(boolean enabled) {
        BillingState.dispatch((BillingState) payload, count, new StateUpdateRunnable(this, enabled, 8));
    }

    @Override
    public void onStatus(String status) {
        BillingState.dispatch((BillingState) payload, count, new ActionRunnable(this, status, 0));
    }

    @Override
    public void onStart() {
        BillingState.dispatch((BillingState) payload, count, new ProofRestoreTask(this, 1));
    }

    @Override
    public String toString() {
        // Kind 4 prints the first count chars. Kind 13 prints each brand int as four ASCII
        // characters, most significant byte first, with the major brand taken from count. Other
        // kinds use Object.toString.
        if (kind != 13) {
            if (kind == 4) {
                return new String((char[]) payload, 0, count);
            } else {
                return super.toString();
            }
        } else {
            List<String> compatibleBrands = new ArrayList<>(((BrandList) payload).size);

            for (int i = 0; i < ((BrandList) payload).size; ++i) {
                int brand = ((BrandList) payload).get(i);
                compatibleBrands.add(new String(new byte[]{(byte) (brand >> 24), (byte) (brand >> 16), (byte) (brand >> 8), (byte) brand}, StandardCharsets.US_ASCII));
            }

            String majorBrandName = new String(new byte[]{(byte) (count >> 24), (byte) (count >> 16), (byte) (count >> 8), (byte) count}, StandardCharsets.US_ASCII);
            return "UnsupportedBrands{major=" + majorBrandName + ", compatible=" + compatibleBrands + "}";
        }
    }

    @Override
    public void onAction(String action) {
        BillingState.dispatch((BillingState) payload, count, new ProofRestoreTask(this, 5));
    }

    @Override
    public void onDone() {
        BillingState.dispatch((BillingState) payload, count, new ProofRestoreTask(this, 4));
    }

    // Reads a variable-length integer whose byte count is given by the leading zero bits of the first byte.
    public long readVarint(DefaultExtractorInput input) {
        // Reads the first byte into slot 0; a zero byte has no length marker and yields
        // Long.MIN_VALUE without advancing count.
        input.readFully(((ByteArrayBuffer) payload).data, 0, 1, false);
        long value = ((ByteArrayBuffer) payload).data[0] & 255;
        if (value == 0) {
            return Long.MIN_VALUE;
        } else {
            int mask = 128;

            int width;
            // Counts leading zero bits to find how many extra bytes follow; a nonzero byte has a
            // set bit, so width is 0 to 7 and the loop always ends.
            for (width = 0; (value & mask) == 0; ++width) {
                mask >>= 1;
            }

            // Clears the marker bit, then appends each following byte big-endian; for example,
            // 0x41 then 0x02 give width 1, value 1, then 1 * 256 + 2 = 258, with count advanced by
            // 2.
            value &= ~mask;
            input.readFully(((ByteArrayBuffer) payload).data, 1, width, false);

            for (int i = 0; i < width; ++i) {
                value = (((ByteArrayBuffer) payload).data[i + 1] & 255) + (value << 8);
            }

            count += width + 1;
            return value;
        }
    }

    public void recycle() {
        CharPool pool = CharPool.INSTANCE;
        char[] buffer = (char[]) payload;
        // Returns the buffer to the shared pool, under the pool's lock, only if the pool's total
        // stays below maxPoolChars; otherwise the array is not kept.
        synchronized (pool) {
            int total = pool.totalChars;
            if (buffer.length + total < PoolLimits.maxPoolChars) {
                pool.totalChars = total + buffer.length;
                pool.arrays.addLast(buffer);
            }
        }
    }

    public void appendString(String value) {
        Objects.requireNonNull(value);
        int valueLength = value.length();
        // An empty string returns early; otherwise capacity is ensured before getChars writes at
        // count.
        if (valueLength == 0) {
            return;
        }
        ensureCapacity(count, valueLength);
        value.getChars(0, value.length(), (char[]) payload, count);
        count += valueLength;
    }

    public String requestBillingOverride(BillingCallback callback) {
        BillingClient client = (BillingClient) payload;
        int overrideNo = count;
        // This fixed name is returned on every path, whether or not the call succeeded.
        String billingOverrideServiceName = "billingOverrideService.getBillingOverride";

        try {
            if (client.service == null) {
                // With no bound service, throw null raises a NullPointerException, which the catch
                // below handles like any other failure.
                throw null;
            }

            BillingInterface billingOverrideService = client.service;
            String packageName = client.context.getPackageName();
            String featureType = null;
            // Maps count to the feature name sent to the service: 2 to 6 have their own names, and
            // any other value falls back to the product-details query.
            switch (overrideNo) {
                case 2 -> featureType = "LAUNCH_BILLING_FLOW";
                case 3 -> featureType = "ACKNOWLEDGE_PURCHASE";
                case 4 -> featureType = "CONSUME_ASYNC";
                case 5 -> featureType = "IS_FEATURE_SUPPORTED";
                case 6 -> featureType = "START_CONNECTION";
                default -> featureType = "QUERY_PRODUCT_DETAILS_ASYNC";
            }

            BillingOverrideCallbackStub stub = new BillingOverrideCallbackStub(callback);
            Parcel data = ((BillingService) billingOverrideService).obtainParcel();
            data.writeString(packageName);
            data.writeString(featureType);
            data.writeStrongBinder(stub);
            Parcel reply = null;

            // Transaction code 1 is sent with flag 1, the one-way flag, so no reply parcel is
            // read; the request parcel is recycled even when transact throws.
            try {
                ((BillingService) billingOverrideService).remote.transact(1, data, reply, 1);
            } finally {
                data.recycle();
            }
        } catch (Exception e) {
            // On any failure the client records an error, the failure is logged, and the callback
            // receives 0.
            client.reportError(95, 28, BillingStatus.ERROR);
            Logger3.error("BillingClientTesting", "An error occurred while retrieving billing override.", e);
            callback.onResult(0);
        }

        return billingOverrideServiceName;
    }
}
