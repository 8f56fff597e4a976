/*
 * Implements many unrelated callback interfaces in one class: each method casts target to the type
 * its caller needs, and methods with a switch also choose their behavior by kind. A dispatcher is
 * useful only for the methods that match the target it was built with. Any other call fails with a
 * ClassCastException. The behaviors cover in-app review counters kept in SharedPreferences,
 * recording and report-preview callbacks, upload events handed to an executor, RecyclerView
 * position bookkeeping, permission results forwarded to fragments, JPEG length trimming, profile
 * installer logging and an update prompt.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProofCameraDispatcher implements OrderedSource, ValueConsumer, RenderCallback, ErrorCallback, PlaybackListener, ProgressCallback, CancelCallback, LifecycleCallback, ResultListener, ErrorListener, ActionCallback {
  /**
   * Selects the branch in the switching constructor and in accept2, onFailure and get.
   */
  public final int kind;
  /**
   * The object every method casts and acts on; set only by the constructors.
   */
  public Object target;

  public ProofCameraDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Looks target up from kind: 4 leaves it null, 8 and 11 fetch CameraX device quirks, 18 makes an
   * unset AtomicBoolean, 26 makes an AppHelper, and any other value fetches the
   * surface-combinations quirk. A quirk lookup returns null when the device lacks that quirk,
   * which is why findJpegEnd checks target for null.
   */
  public ProofCameraDispatcher(int kind) {
    this.kind = kind;
    switch (kind) {
      case 4:
        target = null;
        break;
      case 8:
        target = androidx.camera.core.internal.compat.quirk.DeviceQuirks.get(LargeJpegImageQuirk.class);
        break;
      case 11:
        target = androidx.camera.camera2.compat.quirk.DeviceQuirks.INSTANCE.get(ExtraCroppingQuirk.class);
        break;
      case 18:
        target = new AtomicBoolean(false);
        break;
      case 26:
        target = new AppHelper(15);
        break;
      default:
        target = androidx.camera.camera2.compat.quirk.DeviceQuirks.INSTANCE.get(ExtraSupportedSurfaceCombinationsQuirk.class);
        break;
    }
  }

  /**
   * Leaves target null, so only methods that never read target are usable.
   */
  public ProofCameraDispatcher(int kind, boolean unused) {
    this.kind = kind;
  }

  /**
   * Kind 7 backs loadReviewStats and recordUseDay with a private preferences file opened in mode
   * 0.
   */
  public ProofCameraDispatcher(Context context) {
    this.kind = 7;
    this.target = context.getSharedPreferences("proof_camera_in_app_review", 0);
  }

  /**
   * Only the UUID is kept; flags, data and ids are dropped.
   */
  public ProofCameraDispatcher(UUID uuid, int flags, byte[] data, UUID[] ids) {
    this.kind = 19;
    this.target = uuid;
  }

  /**
   * Synchronized together with recordUseDay, so a read of the use-day set cannot interleave with
   * its rewrite on the same instance. Every missing or wrongly typed key reads as 0 or an empty
   * set, and negative stored numbers are clamped, so a stored launch_count of -3 is reported as 0.
   * The day set is reported only by its size.
   */
  public synchronized ReviewStats loadReviewStats() {
    final SharedPreferences prefs = (SharedPreferences) target;
    // A value stored with another type counts as missing
    long firstLaunch = 0L;
    try {
      firstLaunch = prefs.getLong("first_launch_timestamp", 0L);
    } catch (ClassCastException e) {
    }
    int launchCount = 0;
    try {
      launchCount = prefs.getInt("launch_count", 0);
    } catch (ClassCastException e) {
    }
    int packageCount = 0;
    try {
      packageCount = prefs.getInt("successful_proof_package_count", 0);
    } catch (ClassCastException e) {
    }
    long lastAttempt = 0L;
    try {
      lastAttempt = prefs.getLong("last_review_attempt", 0L);
    } catch (ClassCastException e) {
    }
    int attemptCount = 0;
    try {
      attemptCount = prefs.getInt("review_attempt_count", 0);
    } catch (ClassCastException e) {
    }
    Set useDays;
    try {
      // Collections.EMPTY_SET is the default, so a missing key still gives a set whose size is 0.
      useDays = prefs.getStringSet("use_days", Collections.EMPTY_SET);
    } catch (ClassCastException e) {
      useDays = Collections.EMPTY_SET;
    }
    return new ReviewStats(Math.max(0L, firstLaunch), Math.max(0, launchCount), Math.max(0, packageCount),
        Math.max(0L, lastAttempt), Math.max(0, attemptCount), useDays.size());
  }

  public synchronized void recordUseDay(long timeMs) {
    final SharedPreferences prefs = (SharedPreferences) target;
    Set useDays;
    try {
      useDays = prefs.getStringSet("use_days", Collections.EMPTY_SET);
    } catch (ClassCastException e) {
      useDays = Collections.EMPTY_SET;
    }
    // Copied because the set returned by getStringSet must not be modified in place. A new HashSet
    // is then written back.
    final HashSet<String> days = new HashSet<>(useDays);
    // At most three distinct days are tracked
    if (days.size() >= 3) {
      return;
    }
    // LocalDate.toString gives the ISO year-month-day form in the device's time zone, so two calls
    // on the same local day add one entry.
    days.add(Instant.ofEpochMilli(timeMs).atZone(ZoneId.systemDefault()).toLocalDate().toString());
    // apply writes the change asynchronously and returns at once, without reporting failure.
    prefs.edit().putStringSet("use_days", days).apply();
  }

  @Override
  public void accept2(final Object obj) {
    // Kind 5 relays a result, kind 6 ignores a Void, kind 20 ends a recording's encodings, and
    // every other kind delivers rendered report pages.
    switch (kind) {
      case 5: {
        final ResultCallback2 callback = (ResultCallback2) target;
        // A Throwable thrown by onResult itself is also passed to onError, so the callback always
        // receives an outcome.
        try {
          callback.onResult(obj);
        } catch (Throwable t) {
          callback.onError(t);
        }
        break;
      }
      case 6:
        final Void empty = (Void) obj;
        break;
      case 20:
        final List ignored = (List) obj;
        CameraLog.debug("Recorder", "Encodings end successfully.");
        final ProofCallback proofCallback = (ProofCallback) target;
        // Moves the recorder into the state it had queued for when encoding ended.
        proofCallback.updateState(proofCallback.pendingState);
        break;
      default: {
        final List bitmaps = (List) obj;
        final ReportPreviewActivity activity = (ReportPreviewActivity) target;
        // Old bitmaps are released first, and only then are the new pages appended to pageBitmaps.
        activity.releaseBitmaps();
        activity.pageBitmaps.addAll(bitmaps);
        final PagePreviewAdapter adapter = activity.pageAdapter;
        if (adapter != null) {
          // The adapter's list is replaced with the whole pageBitmaps list rather than only the
          // new pages, then observers are told that everything changed.
          final ArrayList items = adapter.items;
          items.clear();
          items.addAll(activity.pageBitmaps);
          adapter.observable.notifyChanged();
        }
        if (activity.previewRecycler != null) {
          activity.previewRecycler.setVisibility(View.VISIBLE);
        }
        if (activity.previewPlaceholderView != null) {
          // The recycler is shown in both cases, and the placeholder stays visible only for an
          // empty page list, where it shows the empty-report text.
          activity.previewPlaceholderView.setVisibility(bitmaps.isEmpty() ? View.VISIBLE : View.GONE);
          if (bitmaps.isEmpty()) {
            activity.previewPlaceholderView.setText(R.string.report_preview_placeholder_empty);
          }
        }
        break;
      }
    }
  }

  @Override
  public void onTimelineChanged(final UploadRequest event) {
    final UploadManager uploadManager = (UploadManager) target;
    // The event is handled on the upload manager's executor, not on the calling thread.
    uploadManager.executor.execute(new SubmitTask(uploadManager, 25, event));
  }

  @Override
  public void onPositionUpdate(final boolean complete, final long bytesUploaded) {
    // A zero byte count marks the upload as started. lastPosition is written on the caller's
    // thread before the rest of the update is queued.
    if (bytesUploaded == 0L) {
      ((UploadManager) target).started = true;
    }
    final UploadManager uploadManager = (UploadManager) target;
    uploadManager.lastPosition = bytesUploaded;
    uploadManager.executor.execute(new TimelineData(this, bytesUploaded, complete, 0));
  }

  @Override
  public void onFailure(final Throwable throwable) {
    // Kind 5 reports the error to the callback, kind 6 closes the resource, and any other kind
    // treats the failure as the end of a recording's encodings.
    switch (kind) {
      case 5:
        ((ResultCallback2) target).onError(throwable);
        break;
      case 6:
        ((ProofResource) target).close();
        break;
      default: {
        final ProofCallback recorder = (ProofCallback) target;
        // Throws if no recording is in progress, so this branch must only run while one is active.
        StateChecks.checkState("In-progress recording shouldn't be null", recorder.inProgressRecording != null);
        CameraLog.debug("Recorder", "Encodings end with error: " + throwable);
        // State 8 is chosen when no recording is pending and 6 when one is waiting.
        recorder.updateState(recorder.pendingRecording == null ? 8 : 6);
        break;
      }
    }
  }

  @Override
  public void onVideoSizeChanged(final int width, final int height) {
    ((UploadManager) target).executor.execute(new PositionUpdateTask(this, width, height, 0));
  }

  @Override
  public void onVolumeChanged(final float gain) {
    ((UploadManager) target).executor.execute(new VolumeTask(this, gain, 1));
  }

  @Override
  public void onSkipped() {
    ((UploadManager) target).finish();
  }

  @Override
  public Object get() {
    // Kind 0 provides the package name of the provided Context, kind 10 wraps the context held by
    // a ContextDispatcher, and any other kind wraps the provided Delegate.
    switch (kind) {
      case 0: {
        String packageName = ((Context) ((InstanceProvider) target).get()).getPackageName();
        if (packageName == null) {
          // A null package name is reported through the @Provides null check instead of being
          // returned silently.
          ProvideChecks.fail("Cannot return null from a non-@Nullable @Provides method");
          packageName = null;
        }
        return packageName;
      }
      case 10: {
        final Context context = (Context) ((ContextDispatcher) target).target;
        return new ContextHolder(context);
      }
      default: {
        final Delegate delegate = (Delegate) ((NullableProvider) target).get();
        return new ProviderWrapper(delegate);
      }
    }
  }

  public void dispatchUpdate(final UpdateOperation updateOperation) {
    final RecyclerView view = (RecyclerView) target;
    final int type = updateOperation.type;
    // Operation types map to notifications: 1 adds, 2 removes, 4 updates and 8 moves. Any other
    // type is ignored.
    if (type == 1) {
      view.A0.onItemsAdded(updateOperation.positionStart, updateOperation.itemCount);
    } else if (type == 2) {
      view.A0.onItemsRemoved(updateOperation.positionStart, updateOperation.itemCount);
    } else if (type == 4) {
      view.A0.onItemsUpdated(updateOperation.positionStart, updateOperation.itemCount);
    } else if (type == 8) {
      view.A0.onItemsMoved(updateOperation.positionStart, updateOperation.itemCount);
    }
  }

  public RecyclerHolder findViewHolder(int position) {
    final RecyclerView view = (RecyclerView) target;
    int count = view.s0.getUnfilteredChildCount();
    RecyclerHolder found = null;
    // Scans all children, hidden ones included, and skips invalid holders. A matching holder whose
    // view is not hidden is returned at once, and a hidden match is only remembered.
    for (int i = 0; i < count; i++) {
      final RecyclerHolder holder = RecyclerView.I(view.s0.getUnfilteredChildAt(i));
      if (holder != null && !holder.isInvalid() && holder.position == position) {
        if (!((ArrayList) view.s0.hiddenViews).contains(holder.itemView)) {
          return holder;
        }
        found = holder;
      }
    }
    if (found != null) {
      final ArrayList hidden = (ArrayList) view.s0.hiddenViews;
      if (!hidden.contains(found.itemView)) {
        return found;
      }
    }
    return null;
  }

  @Override
  public void accept(Object obj) {
    final Map<String, Boolean> results = (Map<String, Boolean>) obj;
    final FragmentHostState fragmentHost = (FragmentHostState) target;
    // The permission names and their grant flags are turned into the parallel arrays expected by
    // onRequestPermissionsResult, with true becoming PERMISSION_GRANTED.
    String[] permissions = results.keySet().toArray(new String[0]);
    ArrayList<Boolean> resultValues = new ArrayList<>(results.values());
    final int[] grantResults = new int[resultValues.size()];
    for (int i = 0; i < resultValues.size(); i++) {
      grantResults[i] = resultValues.get(i) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }
    // Results are matched to the oldest pending request. If none is queued, the result is logged
    // and dropped.
    final PendingResult pendingFragmentActivityResult = (PendingResult) fragmentHost.pendingRequests.pollFirst();
    if (pendingFragmentActivityResult == null) {
      android.util.Log.w("FragmentManager", "No permissions were requested for " + this);
      return;
    }
    final String who = pendingFragmentActivityResult.who;
    final HostedFragment fragment = fragmentHost.fragmentStore.findFragmentByWho(who);
    if (fragment == null) {
      android.util.Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
    } else {
      // The fragment receives the request code that was stored when the request was queued.
      fragment.onRequestPermissionsResult(pendingFragmentActivityResult.requestCode, permissions, grantResults);
    }
  }

  @Override
  public int getRemainingSpace() {
    // Height minus bottom padding, for example 800 - 16 = 784.
    return ((RecyclerLayoutManager) target).height - ((RecyclerLayoutManager) target).getPaddingBottom();
  }

  @Override
  public boolean onActionItemClicked(final MenuBuilder menu, final MenuItem menuItem) {
    // Returning false reports the click as not handled.
    return false;
  }

  @Override
  public void onReleased() {
    ((UploadManager) target).executor.execute(new CloseClickListener(21, this));
  }

  @Override
  public int getDecoratedTop(final View view) {
    final RecyclerLayoutParams params = (RecyclerLayoutParams) view.getLayoutParams();
    // The view's top less its decoration inset and top margin, for example 100 - 8 - 4 = 88.
    return view.getTop() - ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.top - params.topMargin;
  }

  @Override
  public void onCompressed() {
    android.util.Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
  }

  @Override
  public void onError(final Throwable throwable) {
    final ReportPreviewActivity activity = (ReportPreviewActivity) target;
    if (activity.previewPlaceholderView != null) {
      activity.previewPlaceholderView.setVisibility(View.VISIBLE);
      // A render failure leaves only the external-viewer hint visible and hides the page list.
      activity.previewPlaceholderView.setText(R.string.report_preview_placeholder_external_only);
    }
    if (activity.previewRecycler != null) {
      activity.previewRecycler.setVisibility(View.GONE);
    }
    if (activity.detailsView != null) {
      final String base = activity.detailsView.getText() == null ? "" : activity.detailsView.getText().toString();
      // A missing message is shown as "-". Each call appends another note after a blank line, so
      // repeated failures accumulate.
      final String note = activity.getString(R.string.report_preview_render_error_note, throwable.getMessage() == null ? "-" : throwable.getMessage());
      activity.detailsView.setText(base + "\n\n" + note);
    }
  }

  @Override
  public void showRenderingState() {
    final ReportPreviewActivity activity = (ReportPreviewActivity) target;
    if (activity.previewPlaceholderView != null) {
      // Shows the rendering text and hides the page list until accept2 delivers pages or onError
      // reports a failure.
      activity.previewPlaceholderView.setVisibility(View.VISIBLE);
      activity.previewPlaceholderView.setText(R.string.report_preview_placeholder_rendering);
    }
    if (activity.previewRecycler != null) {
      activity.previewRecycler.setVisibility(View.GONE);
    }
  }

  @Override
  public void onInstallResult(int result, Object throwable) {
    String resultName = "";
    // Codes without a case, such as 9, leave resultName empty, so an empty line is logged.
    switch (result) {
      case 1:
        resultName = "RESULT_INSTALL_SUCCESS";
        break;
      case 2:
        resultName = "RESULT_ALREADY_INSTALLED";
        break;
      case 3:
        resultName = "RESULT_UNSUPPORTED_ART_VERSION";
        break;
      case 4:
        resultName = "RESULT_NOT_WRITABLE";
        break;
      case 5:
        resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        break;
      case 6:
        resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        break;
      case 7:
        resultName = "RESULT_IO_EXCEPTION";
        break;
      case 8:
        resultName = "RESULT_PARSE_EXCEPTION";
        break;
      case 10:
        resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        break;
      case 11:
        resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        break;
    }
    // Codes 6, 7 and 8 are logged as errors with the passed object cast to Throwable. All other
    // codes are logged at debug level.
    if (result != 6 && result != 7 && result != 8) {
      android.util.Log.d("ProfileInstaller", resultName);
    } else {
      android.util.Log.e("ProfileInstaller", resultName, (Throwable) throwable);
    }
    ((ProfileInstallReceiver) target).setResultCode(result);
  }

  @Override
  public View getChildAt(final int index) {
    return ((RecyclerLayoutManager) target).getChildAt(index);
  }

  public int findJpegEnd(final byte[] data) {
    // Trimming is tried only when the device has the large-JPEG quirk and that quirk reports these
    // bytes as needing a check. Otherwise the full length is kept.
    if (((LargeJpegImageQuirk) target) != null && ((LargeJpegImageQuirk) target).shouldCheckInvalidJpegData(data)) {
      // Offset 2 skips the two-byte start-of-image marker at the head of the data.
      int offset = 2;
      int jpegEnd = -1;
      // Walk the marker segments until the start-of-scan marker (0xFFDA)
      while (offset + 4 <= data.length && data[offset] == -1) {
        // The segment length is a big-endian 16-bit value after the marker, so bytes 0x00 0x10
        // give 16.
        int segmentLength = (data[offset + 2] & 0xff) << 8 | data[offset + 3] & 0xff;
        if (data[offset + 1] == -38) {
          // Search the scan data for the end-of-image marker (0xFFD9)
          for (int markerStart = offset + 2; markerStart + 2 <= data.length; markerStart++) {
            if (data[markerStart] == -1 && data[markerStart + 1] == -39) {
              // The end includes the two marker bytes themselves.
              jpegEnd = markerStart + 2;
              break;
            }
          }
          break;
        }
        // Jumps past the marker bytes and the segment. A segment at offset 2 with length 16 moves
        // the walk to offset 20.
        offset += segmentLength + 2;
      }
      // When no end marker is found, or the walk stops at a byte that is not a marker, the full
      // length is kept so nothing is cut.
      return jpegEnd != -1 ? jpegEnd : data.length;
    }
    return data.length;
  }

  @Override
  public void onDestroyActionMode(final MenuBuilder menu) {
    final ActionModeWindow wrapper = (ActionModeWindow) target;
    // Uses feature id 108: a showing overflow menu is reported as closed, otherwise the menu is
    // reported as opened, but only if onPreparePanel accepts it.
    if (wrapper.toolbarWrapper.toolbar.isOverflowMenuShowing()) {
      wrapper.callback.onPanelClosed(108, menu);
    } else if (wrapper.callback.onPreparePanel(0, null, menu)) {
      wrapper.callback.onMenuOpened(108, menu);
    }
  }

  @Override
  public int getContentHeight() {
    return ((RecyclerLayoutManager) target).getPaddingTop();
  }

  @Override
  public int getDecoratedBottom(final View view) {
    final RecyclerLayoutParams lp = (RecyclerLayoutParams) view.getLayoutParams();
    // The view's bottom plus its decoration inset and bottom margin, for example 200 + 8 + 4 =
    // 212.
    return view.getBottom() + ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.bottom + lp.bottomMargin;
  }

  /**
   * Marks positions in [start, start + count) as changed. For start 3 and count 2, that is
   * positions 3 and 4.
   */
  public void markRangeChanged(final int start, final int count) {
    final RecyclerView recyclerView = (RecyclerView) target;
    final int childCount = recyclerView.s0.getUnfilteredChildCount();
    final int end = start + count;
    for (int i = 0; i < childCount; i++) {
      final View view = recyclerView.s0.getUnfilteredChildAt(i);
      final RecyclerHolder holder = RecyclerView.I(view);
      if (holder != null && !holder.shouldIgnore()) {
        if (holder.position >= start && holder.position < end) {
          // Attached holders in the range get both flags and have their decoration insets
          // recomputed on the next layout.
          holder.addFlags(2);
          holder.addFlags(1024);
          ((RecyclerLayoutParams) view.getLayoutParams()).insetsDirty = true;
        }
      }
    }
    final ViewCache recycler = recyclerView.p0;
    final ArrayList cached = (ArrayList) recycler.cachedViews;
    // Walks the cache from the end, so entries still to be visited keep their indices if
    // recycleCachedViewAt removes the one at i.
    for (int i = cached.size() - 1; i >= 0; i--) {
      final RecyclerHolder holder = (RecyclerHolder) cached.get(i);
      if (holder != null) {
        if (holder.position >= start && holder.position < end) {
          holder.addFlags(2);
          recycler.recycleCachedViewAt(i);
        }
      }
    }
    recyclerView.v1 = true;
  }

  /**
   * Shifts every position at or after start by count. For start 5 and count 2, a holder at 7 moves
   * to 9 and one at 4 stays put.
   */
  public void offsetPositionsAfter(final int start, final int count) {
    final RecyclerView recyclerView = (RecyclerView) target;
    final int childCount = recyclerView.s0.getUnfilteredChildCount();
    for (int i = 0; i < childCount; i++) {
      final RecyclerHolder holder = RecyclerView.I(recyclerView.s0.getUnfilteredChildAt(i));
      if (holder != null && !holder.shouldIgnore() && holder.position >= start) {
        holder.offsetPosition(count, false);
        // Only attached holders mark the structure as changed. Cached holders below are shifted
        // without setting it.
        recyclerView.r1.structureChanged = true;
      }
    }
    final ArrayList cached = (ArrayList) recyclerView.p0.cachedViews;
    final int recyclerSize = cached.size();
    for (int i = 0; i < recyclerSize; i++) {
      final RecyclerHolder holder = (RecyclerHolder) cached.get(i);
      if (holder != null && holder.position >= start) {
        holder.offsetPosition(count, false);
      }
    }
    recyclerView.requestLayout();
    recyclerView.u1 = true;
  }

  /**
   * Keeps positions consistent after a single move. From 2 to 5, the holder at 2 goes to 5 and
   * holders at 3 to 5 each drop by one. From 5 to 2, the holder at 5 goes to 2 and those at 2 to 4
   * each rise by one.
   */
  public void offsetPositionsForMove(final int from, final int to) {
    final RecyclerView recyclerView = (RecyclerView) target;
    final int childCount = recyclerView.s0.getUnfilteredChildCount();
    final int start;
    final int end;
    final int inBetweenOffsetDirection;
    if (from < to) {
      start = from;
      end = to;
      inBetweenOffsetDirection = -1;
    } else {
      start = to;
      end = from;
      inBetweenOffsetDirection = 1;
    }
    for (int i = 0; i < childCount; i++) {
      final RecyclerHolder holder = RecyclerView.I(recyclerView.s0.getUnfilteredChildAt(i));
      if (holder != null) {
        if (holder.position >= start) {
          if (holder.position <= end) {
            if (holder.position == from) {
              holder.offsetPosition(to - from, false);
            } else {
              holder.offsetPosition(inBetweenOffsetDirection, false);
            }
            recyclerView.r1.structureChanged = true;
          }
        }
      }
    }
    // The same range and offsets are applied to cached holders, so a cached view keeps matching
    // its new position.
    final ArrayList cache = (ArrayList) recyclerView.p0.cachedViews;
    final int cacheStart;
    final int cacheEnd;
    final int cacheOffset;
    if (from < to) {
      cacheStart = from;
      cacheEnd = to;
      cacheOffset = -1;
    } else {
      cacheStart = to;
      cacheEnd = from;
      cacheOffset = 1;
    }
    final int cacheSize = cache.size();
    for (int j = 0; j < cacheSize; j++) {
      final RecyclerHolder holder = (RecyclerHolder) cache.get(j);
      if (holder != null) {
        if (holder.position >= cacheStart) {
          if (holder.position <= cacheEnd) {
            if (holder.position == from) {
              holder.offsetPosition(to - from, false);
            } else {
              holder.offsetPosition(cacheOffset, false);
            }
          }
        }
      }
    }
    recyclerView.requestLayout();
    recyclerView.u1 = true;
  }

  /**
   * Marks the prompt as shown and no update as running, then logs the prompt type and the offered
   * version code.
   */
  public void showUpdatePrompt(final VersionInfo versionInfo, final int type) {
    final UpdateState state = (UpdateState) target;
    state.promptShown = true;
    state.updating = false;
    android.util.Log.d("ProofCameraUpdate", "ProofCamera update prompt shown type=" + UpdateState.describeType(state, type) + " availableVersionCode=" + versionInfo.availableVersionCode);
  }
}
