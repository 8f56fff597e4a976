/*
 * Gathers unrelated helpers in one class that keeps no state. The static utilities list the app's
 * running processes, delete text around the cursor together with protected spans, draw a
 * bottom-anchored text panel on a Canvas, build a counter store, pack bundles into bytes and
 * create a signing key in the Android keystore. The instance methods satisfy several interfaces,
 * mostly with empty bodies or fixed answers. getCurrentProcessInfo builds on getSameUidProcesses,
 * and drawInfoPanel uses createTextPaint and ellipsizeToWidth. The class has no instance fields,
 * so the static instances are interchangeable.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.security.keystore.KeyGenParameterSpec;
import android.text.Editable;
import android.text.Selection;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import javax.security.auth.x500.X500Principal;

/**
 * Has no instance fields, so every interface method below answers from its arguments or from
 * constants alone.
 */
public final class AppHelper2 implements SubtitleDecoderFactory, EventLogger, ExecutorSupplier, ByteArrayMapper, OrderedSource, FormatMatcher, Resettable, ComponentFactory2 {
    /**
     * Eleven shared instances are all built through the empty int constructor, so they differ only
     * in identity.
     */
    public static final AppHelper2 mainInstance = new AppHelper2(0);
    public static final AppHelper2 instance1 = new AppHelper2(0);
    public static final AppHelper2 instance2 = new AppHelper2(0);
    public static final AppHelper2 instance3 = new AppHelper2(0);
    public static final AppHelper2 instance4 = new AppHelper2(0);
    public static final AppHelper2 instance5 = new AppHelper2(0);
    public static final AppHelper2 instance6 = new AppHelper2(0);
    public static final AppHelper2 instance7 = new AppHelper2(0);
    public static final AppHelper2 instance8 = new AppHelper2(0);
    public static final AppHelper2 instance9 = new AppHelper2(0);
    public static final AppHelper2 mainInstance2 = new AppHelper2(0);

    public AppHelper2() {
        // Reads the shared constants; the values are not used
        ConfigSentinel sentinel = ConfigValue.SENTINEL;
        DefaultsHolder defaults = DefaultsHolder.DEFAULT;
    }

    /**
     * Returns one process record for each running process that shares this app's uid, or null if
     * any such process has no name. Each record keeps the name, pid and importance. It also sets
     * defaultProcess when that name equals the app's main process name from ApplicationInfo. If
     * there is no ActivityManager or the process list is null, the result is an empty list.
     */
    public static ArrayList getSameUidProcesses(Context context) {
        Context context2 = context;
        context2.getClass();
        int uid = context2.getApplicationInfo().uid;
        String processName = context2.getApplicationInfo().processName;
        Object systemService = context2.getSystemService("activity");
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        Iterable<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        // Falls back to the shared empty list, so the loops below run zero times instead of
        // failing.
        if (runningAppProcesses == null) {
            runningAppProcesses = (Iterable) EmptyList.instance;
        }
        // The first pass drops null entries; the second keeps only entries whose uid matches the
        // app's.
        ArrayList arrayList = new ArrayList();
        for (Object next : runningAppProcesses) {
            if (next != null) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object next2 : (Iterable) arrayList) {
            if (((ActivityManager.RunningAppProcessInfo) next2).uid == uid) {
                arrayList2.add(next2);
            }
        }
        // Sized from the filtered list, since exactly one record is added for each entry.
        ArrayList arrayList3 = new ArrayList(CollectionSizes.sizeOrDefault(arrayList2, 10));
        for (Object next3 : (Iterable) arrayList2) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) next3;
            ProcessInfoBuilder processInfoBuilder = new ProcessInfoBuilder();
            String str = runningAppProcessInfo.processName;
            if (str != null) {
                processInfoBuilder.processName = str;
                processInfoBuilder.pid = runningAppProcessInfo.pid;
                // Each bit in setMask records that one field was assigned: 1 for pid, 2 for
                // importance, 4 for defaultProcess.
                processInfoBuilder.setMask = (byte) (processInfoBuilder.setMask | 1);
                processInfoBuilder.importance = runningAppProcessInfo.importance;
                processInfoBuilder.setMask = (byte) (processInfoBuilder.setMask | 2);
                processInfoBuilder.defaultProcess = ColorMath.equalsNullSafe(str, processName);
                processInfoBuilder.setMask = (byte) (processInfoBuilder.setMask | 4);
                arrayList3.add(processInfoBuilder.build());
            } else {
                // A process without a name aborts the whole listing rather than being skipped.
                Assertions.fail("Null processName");
                return null;
            }
        }
        return arrayList3;
    }

    /**
     * Works around a bare cursor, taking i units before it and i2 after it. Deletes only when at
     * least one ProtectedSpan lies in that range, and first widens the range to cover every such
     * span in full. Returns true only when it deleted. A null editable, negative counts, a missing
     * selection or a non-empty selection return false with no change. With z set, the counts are
     * code points, and a broken surrogate pair aborts with false.
     */
    public static boolean deleteTextWithSpans(EmojiInputConnection emojiInputConnection, Editable editable, int i, int i2, boolean z) {
        if (!(editable == null || i < 0 || i2 < 0)) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Goes on only when both selection ends exist and are equal, meaning a bare cursor.
            if (!(selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd)) {
                int length2;
                if (z) {
                    int max = Math.max(i, 0);
                    int length = editable.length();
                    if (selectionStart < 0 || length < selectionStart || max < 0) {
                        selectionStart = -1;
                    } else {
                        // Steps back over max code points; a broken surrogate pair gives -1
                        boolean z2 = false;
                        while (true) {
                            if (max == 0) {
                                break;
                            }
                            selectionStart--;
                            if (selectionStart < 0) {
                                // Running out of text clamps to 0 unless a low surrogate is still
                                // waiting for its high half; for example, "ab" with the cursor at
                                // 2 and i = 3 ends at 0.
                                selectionStart = z2 ? -1 : 0;
                                break;
                            }
                            char charAt = editable.charAt(selectionStart);
                            if (z2) {
                                if (!Character.isHighSurrogate(charAt)) {
                                    selectionStart = -1;
                                    break;
                                }
                                max--;
                                z2 = false;
                            } else if (!Character.isSurrogate(charAt)) {
                                max--;
                            } else if (Character.isHighSurrogate(charAt)) {
                                selectionStart = -1;
                                break;
                            } else {
                                // A low surrogate met while going backwards opens a pair; the next
                                // char must be its high half, and the pair counts as one code
                                // point.
                                z2 = true;
                            }
                        }
                    }
                    int max2 = Math.max(i2, 0);
                    length2 = editable.length();
                    if (selectionEnd < 0 || length2 < selectionEnd || max2 < 0) {
                        length2 = -1;
                    } else {
                        // Steps forward over max2 code points; a broken surrogate pair gives -1
                        int i3 = 0;
                        while (true) {
                            if (max2 == 0) {
                                // The count reached zero, so the end sits just past the last unit
                                // consumed.
                                length2 = selectionEnd;
                                break;
                            } else if (selectionEnd >= length2) {
                                // Reaching the end of the text keeps length2 as the text length,
                                // which is a clamp, unless a high surrogate is left without its
                                // low half.
                                if (i3 != 0) {
                                    length2 = -1;
                                }
                                break;
                            } else {
                                char charAt2 = editable.charAt(selectionEnd);
                                if (i3 != 0) {
                                    if (!Character.isLowSurrogate(charAt2)) {
                                        length2 = -1;
                                        break;
                                    }
                                    max2--;
                                    i3 = 0;
                                } else if (!Character.isSurrogate(charAt2)) {
                                    max2--;
                                } else if (Character.isLowSurrogate(charAt2)) {
                                    length2 = -1;
                                    break;
                                } else {
                                    // Example: with a surrogate pair right after a cursor at 1 and
                                    // i2 = 1, the high half sets this flag, the low half uses up
                                    // the count, and the end becomes 3.
                                    i3 = 1;
                                }
                                selectionEnd++;
                            }
                        }
                    }
                    if (selectionStart == -1 || length2 == -1) {
                        return false;
                    }
                } else {
                    // Plain mode counts UTF-16 units and clamps to the text bounds, without regard
                    // to surrogates.
                    selectionStart = Math.max(selectionStart - i, 0);
                    length2 = Math.min(selectionEnd + i2, editable.length());
                }
                // If no protected span lies in the range, nothing is deleted and false is
                // returned.
                ProtectedSpan[] protectedSpanArr = editable.getSpans(selectionStart, length2, ProtectedSpan.class);
                if (protectedSpanArr != null && protectedSpanArr.length > 0) {
                    for (ProtectedSpan protectedSpan : protectedSpanArr) {
                        int spanStart = editable.getSpanStart(protectedSpan);
                        int spanEnd = editable.getSpanEnd(protectedSpan);
                        // Grows the range to each span's edges so that a protected span is never
                        // cut in half.
                        selectionStart = Math.min(spanStart, selectionStart);
                        length2 = Math.max(spanEnd, length2);
                    }
                    int max3 = Math.max(selectionStart, 0);
                    int min = Math.min(length2, editable.length());
                    // The batch bracket groups the delete into a single edit on the connection.
                    emojiInputConnection.beginBatchEdit();
                    editable.delete(max3, min);
                    emojiInputConnection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Paint flag 1 is ANTI_ALIAS_FLAG. Every paint gets the same drop shadow: radius 3, offset 1
     * down, in translucent black.
     */
    public static Paint createTextPaint(float f, boolean z, int i) {
        Paint paint = new Paint(1);
        paint.setColor(i);
        paint.setTextSize(f);
        paint.setFakeBoldText(z);
        paint.setShadowLayer(3.0f, 0.0f, 1.0f, Color.argb(150, 0, 0, 0));
        return paint;
    }

    /**
     * Chooses the migration by whether the native library datastore_shared_counter loads. It uses
     * LockingMigration with the locker when the load succeeds, and NoopMigration when it throws
     * UnsatisfiedLinkError or SecurityException. The other arguments to CounterStore are the same
     * in both branches.
     */
    public static CounterStore createCounterStore(StoreBackend storeBackend, StoreSerializer storeSerializer, StoreLocker storeLocker, StoreScheduler storeScheduler) {
        EmptyList emptyList = EmptyList.instance;
        try {
            System.loadLibrary("datastore_shared_counter");
        } catch (UnsatisfiedLinkError | SecurityException unused) {
            return new CounterStore(new SharedCounterStore(storeBackend, NoopMigration.INSTANCE, storeScheduler), ListUtils.singletonList(new ListEntry(emptyList, null, 4)), storeSerializer, storeLocker);
        }
        return new CounterStore(new SharedCounterStore(storeBackend, new LockingMigration(2, storeLocker), storeScheduler), ListUtils.singletonList(new ListEntry(emptyList, null, 4)), storeSerializer, storeLocker);
    }

    /**
     * Draws the constraint lines as a rounded panel pinned to the bottom of a canvas that is i
     * wide and i2 tall, inset by a margin at the left, right and bottom. Nothing is drawn for an
     * empty list or a non-positive size. A first pass sums the line heights to size the panel. A
     * second pass draws each line, with an optional right-aligned second text.
     */
    public static void drawInfoPanel(Canvas canvas, int i, int i2, ConstraintList constraintList, boolean z) {
        List list = constraintList.constraints;
        if (!list.isEmpty() && i > 0 && i2 > 0) {
            // ORANGE is used only when z is set and the canvas is wider than it is tall. The
            // chosen value's channels then serve as scale factors: red for font sizes and the
            // watermark gap, green for vertical padding, blue for line spacing and alpha for
            // corner radius.
            ColorRgba colorRgba = (!z || i <= i2) ? ColorRgba.WHITE : ColorRgba.ORANGE;
            float f = colorRgba.red;
            float f2 = (float) i;
            // Sizes grow with width but have floors; at width 1000 the outer margin is max(18, 24)
            // = 24 and the inner horizontal padding is max(13, 15) = 15.
            float max = Math.max(18.0f, 0.024f * f2);
            float max2 = Math.max(13.0f, 0.015f * f2);
            float max3 = Math.max(9.0f, 0.0105f * f2) * colorRgba.green;
            float max4 = Math.max(21.0f, 0.0225f * f2) * f;
            float max5 = Math.max(17.0f, 0.018f * f2) * f;
            float max6 = Math.max(15.0f, 0.016f * f2) * f;
            EnumMap enumMap = new EnumMap(TextRole.class);
            enumMap.put((Object) TextRole.PRIMARY, (Object) createTextPaint(max4, true, -1));
            enumMap.put((Object) TextRole.SECONDARY, (Object) createTextPaint(max5, false, Color.argb(222, 255, 255, 255)));
            enumMap.put((Object) TextRole.TERTIARY, (Object) createTextPaint(max6, false, Color.argb(194, 255, 255, 255)));
            enumMap.put((Object) TextRole.STATUS, (Object) createTextPaint(max6, true, Color.argb(232, 219, 255, 228)));
            TextRole textRole = TextRole.WATERMARK;
            enumMap.put((Object) textRole, (Object) createTextPaint(max5, true, -1));
            float max7 = Math.max(4.0f, 0.005f * f2) * f;
            float max8 = Math.max(2.0f, f2 * 0.003f) * colorRgba.blue;
            // Usable text width; at width 1000 it is 1000 - 48 - 30 = 922.
            float f3 = (f2 - (max * 2.0f)) - (max2 * 2.0f);
            float f4 = 0.0f;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                TypedNamePair typedNamePair = (TypedNamePair) it.next();
                // Watermark lines get an extra gap above them, and the drawing pass adds the same
                // gap.
                if (typedNamePair.firstType == textRole) {
                    f4 += max7;
                }
                // Every line's firstType must be one of the five roles put into the map, or the
                // lookup gives no paint.
                Paint.FontMetrics fontMetrics = ((Paint) enumMap.get((Object) typedNamePair.firstType)).getFontMetrics();
                // A line is as tall as the taller of its two paints, measured from ascent to
                // descent.
                float f5 = fontMetrics.descent - fontMetrics.ascent;
                TextRole textRole2 = typedNamePair.secondType;
                if (textRole2 != null) {
                    Paint.FontMetrics fontMetrics2 = ((Paint) enumMap.get((Object) textRole2)).getFontMetrics();
                    f5 = Math.max(f5, fontMetrics2.descent - fontMetrics2.ascent);
                }
                f4 += f5;
            }
            // Panel height is the top and bottom padding, plus the gaps between lines (one fewer
            // than the number of lines), plus the summed line heights.
            float size = (max3 * 2.0f) + ((((float) (list.size() - 1)) * max8) + f4);
            // The panel's bottom edge sits one margin above the canvas bottom, and the panel grows
            // upward by size.
            float f6 = ((float) i2) - max;
            float f7 = f6 - size;
            float f8 = ((float) i) - max;
            float max9 = Math.max(16.0f, 0.014f * f2) * colorRgba.alpha;
            RectF rectF = new RectF(max, f7, f8, f6);
            Paint paint = new Paint(1);
            // A vertical gradient runs from a lighter top to a darker bottom; both ends are more
            // transparent when z is set.
            int argb = Color.argb(z ? 108 : 138, 12, 16, 22);
            paint.setShader(new LinearGradient(0.0f, f7, 0.0f, f6, argb, Color.argb(z ? 142 : 176, 4, 7, 12), Shader.TileMode.CLAMP));
            canvas.drawRoundRect(rectF, max9, max9, paint);
            Paint paint2 = new Paint(1);
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setStrokeWidth(Math.max(1.0f, 0.0012f * f2));
            paint2.setColor(Color.argb(z ? 30 : 38, 255, 255, 255));
            canvas.drawRoundRect(rectF, max9, max9, paint2);
            float f9 = max + max2;
            float f10 = f7 + max3;
            float f11 = f8 - max2;
            float max10 = Math.max(12.0f, f2 * 0.012f);
            // In the drawing pass, f10 is the top of the current line and advances by that line's
            // height plus the line gap.
            for (TypedNamePair typedNamePair2 : (List<TypedNamePair>) list) {
                TextRole textRole3 = typedNamePair2.firstType;
                String str = typedNamePair2.secondName;
                String str2 = typedNamePair2.firstName;
                Paint paint3 = (Paint) enumMap.get((Object) textRole3);
                if (textRole3 == TextRole.WATERMARK) {
                    f10 += max7;
                    float measureText = paint3.measureText(str2);
                    // Watermark text that is too wide is shrunk by the width ratio on a copied
                    // paint, so the shared paint keeps its size; for example, text measuring 1100
                    // against 922 gets about 84% of its size.
                    if (!(measureText <= f3) && !(measureText <= 0.0f)) {
                        paint3 = new Paint(paint3);
                        paint3.setTextSize((Math.max(0.0f, f3) * paint3.getTextSize()) / measureText);
                    }
                }
                TextRole textRole4 = typedNamePair2.secondType;
                Paint paint4 = textRole4 == null ? null : (Paint) enumMap.get((Object) textRole4);
                Paint.FontMetrics fontMetrics3 = paint3.getFontMetrics();
                Paint.FontMetrics fontMetrics4 = paint4 == null ? fontMetrics3 : paint4.getFontMetrics();
                float min = Math.min(fontMetrics3.ascent, fontMetrics4.ascent);
                float max11 = Math.max(fontMetrics3.descent, fontMetrics4.descent);
                // The baseline is the line top minus the lower of the two ascents, since ascents
                // are negative.
                float f12 = f10 - min;
                if (str == null || paint4 == null) {
                    if (textRole3 != TextRole.WATERMARK) {
                        str2 = ellipsizeToWidth(str2, paint3, f3);
                    }
                    canvas.drawText(str2, f9, f12, paint3);
                } else {
                    float measureText2 = paint4.measureText(str);
                    // The left text gives up the right text's width plus a gap of at least 12
                    // before it is ellipsized; the right text ends at the inner right edge.
                    canvas.drawText(ellipsizeToWidth(str2, paint3, Math.max(0.0f, (f3 - measureText2) - max10)), f9, f12, paint3);
                    canvas.drawText(str, f11 - measureText2, f12, paint4);
                }
                f10 = max11 - min + max8 + f10;
            }
        }
    }

    /**
     * Returns str unchanged if it fits in f pixels. Otherwise it keeps the longest prefix that
     * fits alongside "...", trims whitespace from that prefix and appends "...". If no character
     * fits, it returns just "...", which may itself be wider than f.
     */
    public static String ellipsizeToWidth(String str, Paint paint, float f) {
        if (paint.measureText(str) <= f) {
            return str;
        }
        int breakText = paint.breakText(str, true, Math.max(0.0f, f - paint.measureText("...")), null);
        if (breakText <= 0) {
            return "...";
        }
        String substring = str.substring(0, breakText);
        return substring.trim() + "...";
    }

    /**
     * Puts the converted bundles under key "c" and j under key "d" in one Bundle, then flattens it
     * through a Parcel into a byte array. Each element goes through BundleConverter(18).apply_2
     * and must come back as a Bundle, or the cast fails.
     */
    public static byte[] marshallBundleList(ConfigValue configValue, long j) {
        Parcel parcel;
        BundleConverter bundleConverter = new BundleConverter(18);
        ArrayList arrayList = new ArrayList(configValue.size());
        int size = configValue.size();
        int i = 0;
        while (i < size) {
            Object obj = configValue.get(i);
            i++;
            arrayList.add((Bundle) bundleConverter.apply_2(obj));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", arrayList);
        bundle.putLong("d", j);
        parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] marshall = parcel.marshall();
        // The bytes are copied out before the parcel goes back to the pool.
        parcel.recycle();
        return marshall;
    }

    /**
     * Creates an EC P-256 signing key pair under a fixed alias in the Android keystore only when
     * that alias is absent, so repeat calls keep the first key. Purpose 12 combines sign (4) and
     * verify (8). SHA-256 and SHA-512 digests are allowed, and no user authentication is required.
     */
    public static void ensureSigningKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, CertificateException {
        KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
        instance.load((KeyStore.LoadStoreParameter) null);
        if (!instance.containsAlias("pfinspect_manifest_signing_key_v2")) {
            KeyPairGenerator instance2 = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
            Calendar instance3 = Calendar.getInstance();
            // Certificate validity starts one day (86,400,000 ms) in the past and ends ten years
            // ahead; Calendar field 1 is YEAR.
            Date date = new Date(instance3.getTimeInMillis() - 86400000);
            instance3.add(1, 10);
            Date date2 = new Date(instance3.getTimeInMillis());
            // The certificate serial is the alias's UTF-8 bytes read as a positive big integer
            // plus one, so it is fixed for the alias and never zero.
            KeyGenParameterSpec.Builder keySize = new KeyGenParameterSpec.Builder("pfinspect_manifest_signing_key_v2", 12).setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1")).setDigests("SHA-256", "SHA-512").setSignaturePaddings().setUserAuthenticationRequired(false).setCertificateSubject(new X500Principal("CN=PhotoFlow Inspect Export Signer, O=Sample Org, OU=Evidence Export")).setCertificateSerialNumber(new BigInteger(1, "pfinspect_manifest_signing_key_v2".getBytes(StandardCharsets.UTF_8)).abs().add(BigInteger.ONE)).setCertificateNotBefore(date).setCertificateNotAfter(date2);
            // Options that need API 28 are applied only on those releases.
            if (Build.VERSION.SDK_INT >= 28) {
                KeyGenHelper.applyApi28(keySize);
            }
            instance2.initialize(keySize.build());
            instance2.generateKeyPair();
        }
    }

    /**
     * Each call creates a new single-thread executor and wraps it in a PrimitiveCodec.
     */
    @Override
    public Object get() {
        return new PrimitiveCodec(Executors.newSingleThreadExecutor());
    }

    /**
     * Passes the given helper to the analytics connector registrar's static factory and returns
     * its result.
     */
    @Override
    public Object create(GalleryLayoutHelper galleryLayoutHelper) {
        return AnalyticsConnectorRegistrar.zza(galleryLayoutHelper);
    }

    /**
     * These logging and lifecycle callbacks, down to logFormatted, have empty bodies, so anything
     * sent to them is dropped.
     */
    @Override
    public void logError(String str) {
    }

    @Override
    public void logWarning(String str) {
    }

    @Override
    public void logException(String str, Object obj, Exception exc) {
    }

    @Override
    public void logInfo(String str, Object obj) {
    }

    @Override
    public void logDebug(String str, Object obj) {
    }

    @Override
    public void logArgs(LogArgument... logArgumentArr) {
    }

    @Override
    public void logEntry(LogRecordHeader logRecordHeader) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public void logRecord(String str, String str2, Object obj, Serializable serializable) {
    }

    @Override
    public void logFormatted(String str, Object obj, Object obj2) {
    }

    /**
     * Treats the input as a byte array already; it is a plain cast, so null passes through and any
     * other type throws ClassCastException.
     */
    @Override
    public Object apply_2(Object obj) {
        return (byte[]) obj;
    }

    /**
     * Looks for this process in the same-uid listing by pid. If it is not there, builds a record
     * by hand with importance 0 and defaultProcess false. The fallback name comes from
     * Process.myProcessName above API 33, and from Application.getProcessName on 28 to 33, with
     * null turned into an empty string. Below 28 the name is empty.
     */
    public ProcessDetails getCurrentProcessInfo(Context context) {
        Object obj;
        context.getClass();
        int myPid = android.os.Process.myPid();
        ArrayList sameUidProcesses = getSameUidProcesses(context);
        int size = sameUidProcesses.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                obj = null;
                break;
            }
            obj = sameUidProcesses.get(i);
            i++;
            // List entries are built by ProcessInfoBuilder and read back here as
            // ProcessDetailsImpl to compare pids.
            if (((ProcessDetailsImpl) obj).pid == myPid) {
                break;
            }
        }
        ProcessDetails processDetails = (ProcessDetails) obj;
        if (processDetails != null) {
            return processDetails;
        }
        int i2 = Build.VERSION.SDK_INT;
        String str = "";
        if (i2 > 33) {
            String myProcessName = android.os.Process.myProcessName();
            myProcessName.getClass();
            str = myProcessName;
        } else if (i2 >= 28) {
            String processName = Application.getProcessName();
            if (processName == null) {
                processName = str;
            }
            str = processName;
        }
        ProcessInfoBuilder processInfoBuilder = new ProcessInfoBuilder();
        processInfoBuilder.processName = str;
        processInfoBuilder.pid = myPid;
        processInfoBuilder.setMask = (byte) (processInfoBuilder.setMask | 1);
        processInfoBuilder.importance = 0;
        processInfoBuilder.defaultProcess = false;
        processInfoBuilder.setMask = (byte) (processInfoBuilder.setMask | 2);
        // All three mask bits are set as in getSameUidProcesses, although only the pid and name
        // come from the process.
        processInfoBuilder.setMask = (byte) (processInfoBuilder.setMask | 4);
        return processInfoBuilder.build();
    }

    /**
     * A fixed answer; supportsFormat always refuses and createParser always throws, so this
     * factory handles no format.
     */
    @Override
    public int formatMode(Format2 format2) {
        return 1;
    }

    @Override
    public boolean supportsFormat(Format2 format2) {
        return false;
    }

    @Override
    public SubtitleParser createParser(Format2 format2) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    /**
     * Maps 7 to 6, and every other code, including 6, to 3.
     */
    public int remapCode(int i) {
        return i == 7 ? 6 : 3;
    }

    /**
     * Ignores its argument; the static instances above are built through it.
     */
    public AppHelper2(int i) {
    }
}
