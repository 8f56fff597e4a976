/*
 * Runs one of thirteen unrelated actions, chosen by the kind code, each using the stored payload
 * object and int value. run() switches on kind, casts the payload to the type that branch expects
 * and applies the int to it. The branches post a result to a handler dispatcher, resize an audio
 * read buffer, close camera surfaces on error, queue encoder input, dispatch a capture event,
 * scroll a view, render PDF pages to bitmaps for the UI thread, pick a date range, react to video
 * source state changes, pad a preview and set a side sheet's state. Nothing checks that kind
 * matches the payload's type, so a mismatched pair fails with a ClassCastException inside run().
 */
package unnamed;

import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;
import com.velretor.photoflowinspector.ui.proof.ProofCameraLegalActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.Future;

import org.json.JSONArray;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch in run(); 0 to 12 have their own cases and any other value reaches the
     * side sheet branch.
     */
    public final int kind;
    /**
     * Cast in run() to the single type the chosen kind expects.
     */
    public final Object payload;
    /**
     * The int argument for the chosen branch: an event value, size, error code, index, option,
     * state or inset.
     */
    public final int value;

    /**
     * Argument order is value, kind, payload, which differs from the field order.
     */
    public DispatchRunnable2(int value, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.value = value;
    }

    /**
     * Always builds a kind 5 task; the boolean argument is not stored anywhere.
     */
    public DispatchRunnable2(CaptureController captureController, int i, boolean now) {
        this.kind = 5;
        this.payload = captureController;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        switch (i) {
            case 0:
                AudioSinkState audioSinkState = (AudioSinkState) this.payload;
                int eventValue = this.value;
                String tag = AtomTypes.TAG;
                HandlerDispatcher handlerDispatcher = ((EventListener) audioSinkState.owner).host.dispatcher;
                // The supplied function ignores its state argument and always yields eventValue.
                ResultHolder taskRunnable = new ResultHolder(eventValue, state -> eventValue);
                // Requires run() to be called on the dispatcher handler's own looper thread; on
                // any other thread checkState fails before anything is posted.
                Assertions2.checkState(Looper.myLooper() == ((LooperHandler) handlerDispatcher.handler).handler.getLooper());
                // The pending count is raised before the task is posted, so the posted task
                // already counts as pending.
                handlerDispatcher.pendingCount++;
                handlerDispatcher.post(new TaskRunnable4(handlerDispatcher, 16, taskRunnable));
                Integer lastResult = (Integer) handlerDispatcher.lastResult;
                handlerDispatcher.completeWith(eventValue);
                return;
            case 1:
                AudioRecordStream bufferedAudioStream = (AudioRecordStream) this.payload;
                int requestedSize = this.value;
                int previousSize = bufferedAudioStream.readSizeBytes;
                if (previousSize != requestedSize) {
                    // Rounds down to a whole number of frames, e.g. a request of 1002 bytes with 4
                    // bytes per frame gives 1000. The earlier check compares the raw request, so
                    // asking for 1002 while 1000 is set still rewrites 1000 and logs.
                    bufferedAudioStream.readSizeBytes = (requestedSize / bufferedAudioStream.bytesPerFrame) * bufferedAudioStream.bytesPerFrame;
                    StringBuilder message = StringUtils.buildChange(previousSize, "Update buffer size from ", " to ");
                    message.append(bufferedAudioStream.readSizeBytes);
                    Log3.d("BufferedAudioStream", message.toString());
                    return;
                }
                return;
            case 2:
                ((Callback) this.payload).onEvent(this.value);
                return;
            case 3:
                LinkedHashSet linkedHashSet = (LinkedHashSet) this.payload;
                int errorCode = this.value;
                Iterator sessionIterator = linkedHashSet.iterator();
                while (sessionIterator.hasNext()) {
                    CloseableCameraSurface deferrableSurface = (CloseableCameraSurface) sessionIterator.next();
                    // Only error code 5 closes anything; for every other code the loop walks the
                    // set without effect.
                    if (errorCode == 5) {
                        // Holding the surface lock keeps the open check, the close and the
                        // releaser calls together for other code that synchronizes on the same
                        // lock.
                        synchronized (deferrableSurface.lock) {
                            // Surfaces that are already closed or have no releasers are skipped,
                            // so a surface is closed at most once here.
                            if (deferrableSurface.isOpen() && deferrableSurface.releasers != null) {
                                deferrableSurface.close("Close DeferrableSurfaces for CameraDevice error.");
                                Iterator releaserIterator = deferrableSurface.releasers.iterator();
                                while (releaserIterator.hasNext()) {
                                    ((SurfaceReleaser) releaserIterator.next()).release();
                                }
                            }
                        }
                    }
                }
                return;
            case 4:
                EncoderInput encoderInput = (EncoderInput) this.payload;
                int inputIndex = this.value;
                boolean codecReset = encoderInput.codecReset;
                BufferConfig bufferConfig = encoderInput.buffer;
                // After a codec reset, incoming input indices are logged and dropped without being
                // queued.
                if (codecReset) {
                    Log3.w(bufferConfig.tag, "Receives input frame after codec is reset.");
                    return;
                }
                // Classified states 0, 7 and 8 drop the index silently; states 1 to 6 queue it and
                // drain at once; anything else is logged as unknown and dropped.
                switch (BitFormatter.classify(bufferConfig.state)) {
                    case 0:
                    case 7:
                    case 8:
                        return;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        bufferConfig.queue.offer(inputIndex);
                        bufferConfig.drain();
                        return;
                    default:
                        Logger2.e("Unknown state: ".concat(StringUtils.describe(bufferConfig.state)));
                        return;
                }
            case 5:
                CaptureController captureController = (CaptureController) this.payload;
                int slotIndex = this.value;
                EventDispatcher eventDispatcher = captureController.events;
                int slotId = ((SlotConfig) captureController.slots[slotIndex].config).id;
                // Sends event code 1033 with a new Event(0) to the dispatcher's snapshot; the slot
                // lookup above fails with an index error if slotIndex is out of range.
                eventDispatcher.dispatch(eventDispatcher.snapshot(), 1033, new Event(0));
                return;
            case 6:
                ProofCameraLegalActivity legalActivity = (ProofCameraLegalActivity) this.payload;
                int scrollY = this.value;
                legalActivity.scrollView.scrollTo(0, scrollY);
                return;
            case 7: {
                AsyncThumbnailView thumbnailLoader = (AsyncThumbnailView) this.payload;
                int position = this.value;
                Bitmap thumbnail = null;
                Bitmap rendered = null;
                try {
                    // The page, the renderer and the descriptor are closed in reverse order when
                    // the block ends, on success and on failure.
                    try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(thumbnailLoader.file,
                            ParcelFileDescriptor.MODE_READ_ONLY);
                         PdfRenderer renderer = new PdfRenderer(descriptor);
                         PdfRenderer.Page page = renderer.openPage(0)) {
                        // Fit the first page into a 720x1000 box
                        float scale = Math.min(720.0f / page.getWidth(), 1000.0f / page.getHeight());
                        // For a 612x792 page the scale is min(1.176, 1.263) = 1.176, giving a
                        // 720x931 bitmap; Math.max keeps each side at least 1 pixel.
                        thumbnail = Bitmap.createBitmap(Math.max(1, (int) (page.getWidth() * scale)),
                                Math.max(1, (int) (page.getHeight() * scale)), Bitmap.Config.ARGB_8888);
                        // Filled white first, so transparent areas of the page show white instead
                        // of transparent.
                        thumbnail.eraseColor(Color.WHITE);
                        page.render(thumbnail, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    }
                    // Only a fully rendered bitmap is handed on; on any exception the partial
                    // bitmap is recycled and rendered stays null.
                    rendered = thumbnail;
                } catch (Exception e) {
                    if (thumbnail != null) {
                        thumbnail.recycle();
                    }
                }
                // The result, null on failure, is posted to the main thread with the position so
                // the receiver can match it to its slot.
                new Handler(Looper.getMainLooper()).post(new UiTask(thumbnailLoader, position, rendered, 14));
                return;
            }
            case 8:
                DateRangeSelector selector = (DateRangeSelector) this.payload;
                int option = this.value;
                // Option 2 opens a date picker seeded with the current selection; LocalDateTime
                // months run 1 to 12 while the dialog expects 0 to 11, hence the minus one.
                if (option == 2) {
                    LocalDateTime selectedDate = selector.selected;
                    new DatePickerDialog(selector.context, new DateSetListener(selector, selectedDate),
                            selectedDate.getYear(), selectedDate.getMonthValue() - 1,
                            selectedDate.getDayOfMonth()).show();
                    return;
                } else {
                    // Option 0 selects the start date, and any other value except 2 selects the
                    // end date.
                    selector.selected = option == 0 ? selector.startDate : selector.endDate;
                    selector.refresh();
                    return;
                }
            case 9: {
                ReportViewerController pageLoader = (ReportViewerController) this.payload;
                int pageIndex = this.value;
                Bitmap pageBitmap = null;
                try {
                    // The report file is resolved once and reused by later page requests. Sources
                    // are tried in order: the supplier, whose file must have a preview-pages.json
                    // beside it, then extraction from sourceFile into the cache, then a bundled
                    // sample PDF.
                    if (pageLoader.reportFile == null) {
                        FileSupplier fileLoader = pageLoader.pageSource;
                        if (fileLoader != null) {
                            File loadedFile = fileLoader.get();
                            File pagesFile = new File(loadedFile.getParentFile(), "preview-pages.json");
                            pageLoader.pageMetadata = new JSONArray(new String(Files.readAllBytes(pagesFile.toPath()),
                                    StandardCharsets.UTF_8));
                            pageLoader.reportFile = loadedFile;
                        } else if (pageLoader.sourceFile != null) {
                            pageLoader.reportFile = ReportFiles.extract(pageLoader.sourceFile,
                                    new File(pageLoader.activity.getCacheDir(), "proof-report-view"));
                            pageLoader.reportBuilder = ProofArchiveSummary.parse(pageLoader.sourceFile);
                        } else {
                            pageLoader.reportFile = File.createTempFile("sample-report-", ".pdf",
                                    pageLoader.activity.getCacheDir());
                            String language = pageLoader.activity.getResources().getConfiguration().getLocales().get(0)
                                    .getLanguage();
                            // Falls back to English when no bundled sample matches the device language
                            String sampleLanguage = !Arrays.asList("en", "fi", "de", "es", "et", "fr").contains(language)
                                    ? "en" : language;
                            try (InputStream input = pageLoader.activity.getAssets()
                                    .open("proof-sample/" + sampleLanguage + ".pdf");
                                 OutputStream output = new FileOutputStream(pageLoader.reportFile)) {
                                // Copies the asset in 8 KiB chunks and stops with an IOException
                                // once more than 32 MiB (33,554,432 bytes) have been read; the
                                // catch below reports that to the UI.
                                byte[] buffer = new byte[8192];
                                int total = 0;
                                while (true) {
                                    int read = input.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    total += read;
                                    if (total > 32L * 1024 * 1024) {
                                        throw new IOException("Sample too large");
                                    }
                                    output.write(buffer, 0, read);
                                }
                            }
                        }
                    }
                    // Cancellation is checked only after the file is prepared, so a cancelled load
                    // still keeps the resolved file for later calls.
                    if (pageLoader.cancelled) {
                        return;
                    }
                    try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(pageLoader.reportFile,
                            ParcelFileDescriptor.MODE_READ_ONLY);
                         PdfRenderer renderer = new PdfRenderer(descriptor)) {
                        int pageCount = renderer.getPageCount();
                        // PdfRenderer.openPage throws IllegalArgumentException for an index
                        // outside 0 to pageCount - 1, which ends in the error path below.
                        try (PdfRenderer.Page page = renderer.openPage(pageIndex)) {
                            // Fit the page into a 1440x1440 box
                            float scale = Math.min(1440.0f / page.getWidth(), 1440.0f / page.getHeight());
                            pageBitmap = Bitmap.createBitmap(Math.max(1, (int) (page.getWidth() * scale)),
                                    Math.max(1, (int) (page.getHeight() * scale)), Bitmap.Config.ARGB_8888);
                            pageBitmap.eraseColor(Color.WHITE);
                            page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        }
                        // Hands the bitmap, the total page count and the index to the UI thread
                        // together.
                        pageLoader.activity.runOnUiThread(new PageRenderedTask(pageLoader, pageBitmap, pageCount,
                                pageIndex));
                    }
                } catch (Exception e) {
                    if (pageBitmap != null) {
                        pageBitmap.recycle();
                    }
                    // Any failure, from file preparation to rendering, recycles the partial bitmap
                    // and sends the exception to the UI thread.
                    pageLoader.activity.runOnUiThread(new SwitchRunnable(pageLoader, 18, e));
                }
                return;
            }
            case 10:
                VideoSourceRecorder recorder = (VideoSourceRecorder) this.payload;
                int newState = this.value;
                int previousState = recorder.sourceState;
                // The new state is stored before the comparison, so a repeated state is only
                // logged.
                recorder.sourceState = newState;
                if (previousState != newState) {
                    Log3.d("Recorder", "Video source has transitioned to state: ".concat(Registry.stateName(newState)));
                    // In state 3 with no active recording, a pending setup retry is cancelled
                    // without interruption and the video is reset; with an active recording, a
                    // reset is flagged and any in-progress item is finished with error code 4.
                    if (newState == 3) {
                        if (recorder.activeRecording == null) {
                            RetryTask retryTask = recorder.setupRetry;
                            if (retryTask != null) {
                                if (!retryTask.cancelled) {
                                    retryTask.cancelled = true;
                                    Future future2 = retryTask.future;
                                    if (future2 != null) {
                                        future2.cancel(false);
                                        retryTask.future = null;
                                    }
                                }
                                recorder.setupRetry = null;
                            }
                            recorder.resetVideo(false);
                        } else {
                            recorder.needsReset = true;
                            ProofItem proofItem = recorder.inProgressItem;
                            if (proofItem != null) {
                                recorder.finishWithError(proofItem, 4, null);
                            }
                        }
                    } else if (newState == 2) {
                        Future future = recorder.sourceTimeout;
                        // cancel returns false if the timeout already ran or was cancelled, so
                        // encoder input is stopped only when this call actually prevented the
                        // timeout.
                        if (future != null && future.cancel(false)) {
                            BufferConfig bufferConfig2 = recorder.videoEncoder;
                            if (bufferConfig2 != null) {
                                VideoSourceRecorder.stopEncoderInput(bufferConfig2);
                            }
                        }
                    }
                    return;
                } else {
                    Log3.d("Recorder", "Video source transitions to the same state: ".concat(Registry.stateName(newState)));
                    return;
                }
            case 11: {
                ReportPreviewActivity previewActivity = (ReportPreviewActivity) this.payload;
                int bottomInset = this.value;
                if (previewActivity.scrollContent != null) {
                    View bottomActions = previewActivity.bottomActionsCard;
                    int actionsHeight = bottomActions != null ? bottomActions.getHeight() : 0;
                    View scrollContent = previewActivity.scrollContent;
                    // Bottom padding is 24dp in pixels plus the inset plus the action card height,
                    // e.g. density 2.75, inset 48 and card 160 give 66 + 48 + 160 = 274 px.
                    scrollContent.setPadding(scrollContent.getPaddingLeft(), previewActivity.scrollContent.getPaddingTop(),
                            previewActivity.scrollContent.getPaddingRight(),
                            Math.round(24.0f * previewActivity.getResources().getDisplayMetrics().density)
                                    + (bottomInset + actionsHeight));
                }
                return;
            }
            case 12:
                ((FontFailureCallback) this.payload).b(this.value);
                return;
            default:
                // Reached by any kind outside 0 to 12.
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.payload;
                int sheetState = this.value;
                // The behavior settles its own sheet view, if it holds one, to that state.
                sideSheetBehavior.setState(sheetState);
                return;
        }
    }
}
