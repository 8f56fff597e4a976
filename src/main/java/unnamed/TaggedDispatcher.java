/*
 * Adapts one class to many single-method callback interfaces: each instance keeps an integer kind
 * and a target object, and each callback casts the target to the type it needs and forwards to it.
 * Some callbacks switch on kind to choose a behaviour (event emission, result handling, accept,
 * window insets), while the rest assume one target type whatever the kind. Callers must pair each
 * kind with a target of the matching type, because a mismatch fails with a ClassCastException only
 * when the callback fires. The behaviours range from padding activity views for system bars to
 * billing product handling, a database cleanup transaction and rendering a PDF's pages to bitmaps.
 */
package unnamed;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.export.ExportResultActivity;
import com.velretor.photoflowinspector.ui.history.SessionHistoryActivity;
import com.velretor.photoflowinspector.ui.preview.PhotoPreviewActivity;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;
import com.velretor.photoflowinspector.ui.review.StepPhotoReviewActivity;
import com.velretor.photoflowinspector.ui.setup.TemplateChooserActivity;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TaggedDispatcher implements ItemSink, ResultHandler, AsyncMapper, ErrorReporter, ByteWriter2, DateFormatter, IoTask, ZoomListener, TimestampMapper, InsetsListener, FrameForwarder, ImageEventListener, FutureResolver, ValueProvider2 {
    /**
     * Chooses the branch in the switching callbacks; the other callbacks ignore it.
     */
    public final int kind;
    /**
     * Receiver for every callback; its runtime type must match the cast in whichever method is
     * invoked.
     */
    public final Object target;

    public TaggedDispatcher(int kBox, Object object) {
        this.kind = kBox;
        this.target = object;
    }

    /**
     * Fixes kind at 18 and keeps only the file, which run later renders; the activity argument is
     * not stored.
     */
    public TaggedDispatcher(ReportPreviewActivity activity, File file) {
        this.kind = 18;
        this.target = file;
    }

    /**
     * Only the first object and the kind are kept; the third argument is not stored.
     */
    public TaggedDispatcher(Object object, int kBox, Object object2) {
        this.kind = kBox;
        this.target = object;
    }

    /**
     * Kind 5 emits from an EventHolder's events, and kind 19 emits from an EventSource's source.
     * Any other kind also treats the target as an EventSource but calls emitBatch instead of emit.
     */
    public void emitEvent(long j, EventBuffer eventBuffer) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 5:
                EventEmitter.emit(j, eventBuffer, ((EventHolder) obj).events);
                return;
            case 19:
                EventEmitter.emit(j, eventBuffer, ((EventSource) obj).source);
                return;
            default:
                EventEmitter.emitBatch(j, eventBuffer, ((EventSource) obj).source);
                return;
        }
    }

    /**
     * Kind 0 replaces all values in the Toggles with the target list. Kind 3 only calls getClass
     * on both objects, which throws NullPointerException if either is null. Other kinds apply the
     * same check to the controller state reached through the Holder, then reset the presenter's
     * handler with null.
     */
    @Override
    public void handleResult(Object object) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Toggles) object).setAll((List) obj);
                return;
            case 3: {
                ProofExportWriter proofExportWriter = (ProofExportWriter) obj;
                Presenter presenter = (Presenter) object;
                proofExportWriter.getClass();
                presenter.getClass();
                return;
            }
            default: {
                Holder holder = (Holder) obj;
                Presenter presenter = (Presenter) object;
                ((Controller) holder.delegate).state.getClass();
                presenter.handler.reset(null);
                return;
            }
        }
    }

    /**
     * Delegates to the target Mapper and casts its result, so a non-ListenableFuture2 result
     * throws ClassCastException.
     */
    @Override
    public ListenableFuture2 apply(Object obj) {
        return (ListenableFuture2) ((Mapper) this.target).map(obj);
    }

    /**
     * Hands the code and message to a UiTask run on the activity's UI thread, so this may be
     * called from any thread.
     */
    @Override
    public void postError(int i, String str) {
        Activity activity = ((ActivityCallbackListener) this.target).activity;
        int safeGetDimension = ExportResultActivity.STATE_NONE;
        activity.runOnUiThread(new UiTask(activity, i, str, 8));
    }

    @Override
    public String formatDate(Date date) {
        return ((DateFormat) this.target).format(date);
    }

    /**
     * The scale is written and change listeners notified only when it differs, which avoids
     * redundant notifications. applyZoom still runs on every call, and it uses the host's
     * currentZoom rather than f.
     */
    @Override
    public void onZoomChanged(float f) {
        PageViewHost pageViewHost = (PageViewHost) this.target;
        PageState pageState = pageViewHost.zoom.state;
        if (pageState.scale != f) {
            pageState.scale = f;
            pageState.notifyChanged(false);
        }
        pageViewHost.applyZoom(pageViewHost.currentZoom);
    }

    /**
     * The frame count is increased under the holder's lock. dispatch runs after the lock is
     * released, so listener work never holds it.
     */
    @Override
    public void recordEvent(ImageEvent imageEvent) {
        ImageReaderHolder imageReaderHolder = (ImageReaderHolder) this.target;
        synchronized (imageReaderHolder.lock) {
            imageReaderHolder.frameCount++;
        }
        imageReaderHolder.dispatch(imageEvent);
    }

    /**
     * Kind 23 passes the object to a FilterBuilder. Any other kind casts it to RendererException
     * for the ErrorHandler.
     */
    @Override
    public void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 23:
                ((FilterBuilder) obj2).build((FilterInput) obj);
                return;
            default:
                ((ErrorHandler) obj2).handle((RendererException) obj);
                return;
        }
    }

    /**
     * Collects chunk entries into the target ArrayList in the order they arrive.
     */
    @Override
    public void addItem(ChunkEntry chunkEntry) {
        ((ArrayList) this.target).add(chunkEntry);
    }

    @Override
    public void forward(CameraFrame frame) {
        ((FrameSink) this.target).onFrame(frame);
    }

    /**
     * Scales j by the timeline's timescale before dividing by 1,000,000, so integer division
     * truncates only once, then clamps the result between 0 and frameCount - 1. Example: j =
     * 2,500,000 with timescale 30 gives 75; with frameCount 50 that clamps to 49.
     */
    @Override
    public long scaleTimestamp(long j) {
        FrameTimeline timeline = (FrameTimeline) this.target;
        return AtomTypes.clamp((j * timeline.timescale) / 1000000, 0L, timeline.frameCount - 1);
    }

    /**
     * Empties the dropped-event table and stamps the last metrics upload time in one transaction.
     * endTransaction in finally commits only after setTransactionSuccessful, so if either
     * statement throws, both changes roll back. The null return only satisfies the interface.
     */
    @Override
    public Object getValue() {
        DatabaseStore databaseStore = (DatabaseStore) ((StoreHolder) this.target).store;
        SQLiteDatabase openDatabase = databaseStore.openDatabase();
        openDatabase.beginTransaction();
        try {
            openDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
            openDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + databaseStore.metrics.now()).execute();
            openDatabase.setTransactionSuccessful();
            return null;
        } finally {
            openDatabase.endTransaction();
        }
    }

    /**
     * Each kind pads one activity's views so content clears the system bars. The toolbar takes the
     * top inset as top padding and grows its height by the same amount, so its content keeps the
     * bar height below the status bar. The bottom container takes the bottom inset, plus 16dp in
     * the three cases that add it. The insets are returned unconsumed, so later listeners and
     * children still receive them.
     */
    @Override
    public WindowInsetsHolder applyWindowInsets(View view, WindowInsetsHolder windowInsetsHolder) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 13: {
                PhotoPreviewActivity photoPreviewActivity = (PhotoPreviewActivity) obj;
                int safeGetDimension = PhotoPreviewActivity.NO_FLAGS;
                // 7 selects the status, navigation and caption bars
                androidx.core.graphics.Insets insets = windowInsetsHolder.windowInsets.getInsets(7);
                if (photoPreviewActivity.toolbar != null) {
                    photoPreviewActivity.toolbar.setPadding(photoPreviewActivity.toolbar.getPaddingLeft(), insets.top, photoPreviewActivity.toolbar.getPaddingRight(), photoPreviewActivity.toolbar.getPaddingBottom());
                    ViewGroup.LayoutParams layoutParams = photoPreviewActivity.toolbar.getLayoutParams();
                    TypedValue typedValue = new TypedValue();
                    // The height is the theme's actionBarSize when that attribute resolves,
                    // otherwise 56dp. Example: at density 2.0 with no attribute and a 48px top
                    // inset, 112 + 48 = 160px.
                    layoutParams.height = (photoPreviewActivity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true) ? TypedValue.complexToDimensionPixelSize(typedValue.data, photoPreviewActivity.getResources().getDisplayMetrics()) : Math.round(photoPreviewActivity.getResources().getDisplayMetrics().density * 56.0f)) + insets.top;
                    photoPreviewActivity.toolbar.setLayoutParams(layoutParams);
                }
                if (photoPreviewActivity.bottomScrim != null) {
                    photoPreviewActivity.bottomScrim.setPadding(photoPreviewActivity.bottomScrim.getPaddingLeft(), photoPreviewActivity.bottomScrim.getPaddingTop(), photoPreviewActivity.bottomScrim.getPaddingRight(), insets.bottom);
                }
                return windowInsetsHolder;
            }
            case 20: {
                SessionHistoryActivity sessionHistoryActivity = (SessionHistoryActivity) obj;
                int safeGetDimension = SessionHistoryActivity.NO_FLAGS;
                androidx.core.graphics.Insets insetsCompat = windowInsetsHolder.windowInsets.getInsets(7);
                if (sessionHistoryActivity.toolbar != null) {
                    ViewGroup.LayoutParams layoutParams = sessionHistoryActivity.toolbar.getLayoutParams();
                    // This case never consults the theme's actionBarSize and always uses 56dp.
                    layoutParams.height = Math.round(sessionHistoryActivity.getResources().getDisplayMetrics().density * 56.0f) + insetsCompat.top;
                    sessionHistoryActivity.toolbar.setLayoutParams(layoutParams);
                    View toolbar = sessionHistoryActivity.toolbar;
                    toolbar.setPadding(toolbar.getPaddingLeft(), insetsCompat.top, sessionHistoryActivity.toolbar.getPaddingRight(), sessionHistoryActivity.toolbar.getPaddingBottom());
                }
                if (sessionHistoryActivity.historyList != null) {
                    sessionHistoryActivity.historyList.setPadding(sessionHistoryActivity.historyList.getPaddingLeft(), sessionHistoryActivity.historyList.getPaddingTop(), sessionHistoryActivity.historyList.getPaddingRight(), Math.round(sessionHistoryActivity.getResources().getDisplayMetrics().density * 16.0f) + insetsCompat.bottom);
                }
                return windowInsetsHolder;
            }
            case 21:
                StepPhotoReviewActivity stepPhotoReviewActivity = (StepPhotoReviewActivity) obj;
                int safeGetDimension = StepPhotoReviewActivity.NO_FLAGS;
                androidx.core.graphics.Insets insetsCompat2 = windowInsetsHolder.windowInsets.getInsets(7);
                if (stepPhotoReviewActivity.toolbar != null) {
                    // Unlike the other cases, this one resets the toolbar's left, right and bottom
                    // padding to 0.
                    stepPhotoReviewActivity.toolbar.setPadding(0, insetsCompat2.top, 0, 0);
                    ViewGroup.LayoutParams layoutParams2 = stepPhotoReviewActivity.toolbar.getLayoutParams();
                    TypedValue typedValue = new TypedValue();
                    layoutParams2.height = (stepPhotoReviewActivity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true) ? TypedValue.complexToDimensionPixelSize(typedValue.data, stepPhotoReviewActivity.getResources().getDisplayMetrics()) : Math.round(stepPhotoReviewActivity.getResources().getDisplayMetrics().density * 56.0f)) + insetsCompat2.top;
                    stepPhotoReviewActivity.toolbar.setLayoutParams(layoutParams2);
                }
                // The container is looked up by id on every insets pass and is skipped if the
                // layout lacks it.
                View findViewById = stepPhotoReviewActivity.findViewById(R.id.bottomActionsContainer);
                if (findViewById != null) {
                    findViewById.setPadding(findViewById.getPaddingLeft(), findViewById.getPaddingTop(), findViewById.getPaddingRight(), Math.round(stepPhotoReviewActivity.getResources().getDisplayMetrics().density * 16.0f) + insetsCompat2.bottom);
                }
                return windowInsetsHolder;
            default:
                TemplateChooserActivity templateChooserActivity = (TemplateChooserActivity) obj;
                int safeGetDimension2 = TemplateChooserActivity.NO_FLAGS;
                androidx.core.graphics.Insets insetsCompat3 = windowInsetsHolder.windowInsets.getInsets(7);
                // Only this case pads the root view by the side insets, so content clears bars or
                // cutouts on the left and right.
                view.setPadding(insetsCompat3.left, 0, insetsCompat3.right, 0);
                if (templateChooserActivity.toolbar != null) {
                    templateChooserActivity.toolbar.setPadding(templateChooserActivity.toolbar.getPaddingLeft(), insetsCompat3.top, templateChooserActivity.toolbar.getPaddingRight(), templateChooserActivity.toolbar.getPaddingBottom());
                    ViewGroup.LayoutParams layoutParams3 = templateChooserActivity.toolbar.getLayoutParams();
                    TypedValue typedValue2 = new TypedValue();
                    // The fallback goes through the activity's dpToPx instead of computing from
                    // density inline.
                    layoutParams3.height = (templateChooserActivity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue2, true) ? TypedValue.complexToDimensionPixelSize(typedValue2.data, templateChooserActivity.getResources().getDisplayMetrics()) : templateChooserActivity.dpToPx(56)) + insetsCompat3.top;
                    templateChooserActivity.toolbar.setLayoutParams(layoutParams3);
                }
                if (templateChooserActivity.bottomActionContainer != null) {
                    templateChooserActivity.bottomActionContainer.setPadding(templateChooserActivity.bottomActionContainer.getPaddingLeft(), templateChooserActivity.bottomActionContainer.getPaddingTop(), templateChooserActivity.bottomActionContainer.getPaddingRight(), templateChooserActivity.dpToPx(16) + insetsCompat3.bottom);
                }
                return windowInsetsHolder;
        }
    }

    /**
     * Queues the fetch with the completer on the IO executor and returns at once; the string
     * returned is built from the helper and the uptime at submission.
     */
    @Override
    public Object fetchWithTimestamp(ResultCallback2 completer) {
        ProofCameraHelper proofCameraHelper = (ProofCameraHelper) this.target;
        Executors2.io().execute(new SubmitTask(proofCameraHelper, 15, completer));
        return proofCameraHelper + " [fetch@" + SystemClock.uptimeMillis() + "]";
    }

    public void handleProductDetails(BillingResponse billingResult, CaptureSink captureSink) {
        List list = (List) captureSink.details;
        BillingManager billingManager = (BillingManager) this.target;
        // Catalog and unfetched-product logging runs only when isProofCameraPro is true and does
        // not change the outcome.
        if (billingManager.isProofCameraPro()) {
            Log.i("ProofBilling", "Catalog app=" + billingManager.context.getPackageName() + " product=" + billingManager.productId + " response=" + billingResult.responseCode + " products=" + list.size());
            for (UnfetchedProduct unfetchedProduct : (List<UnfetchedProduct>) captureSink.unfetched) {
                StringBuilder sb = new StringBuilder("Unfetched product=");
                sb.append(unfetchedProduct.productId);
                sb.append(" status=");
                sb.append(unfetchedProduct.status);
                Log.i("ProofBilling", sb.toString());
            }
        }
        int i = billingResult.responseCode;
        BillingListener observer = billingManager.listener;
        // Order of outcomes: a nonzero response code reports BillingManager's message, and a null
        // or empty list reports "not found". Otherwise the first product is stored and its first
        // offer is reported through onOffer and then onComplete.
        if (i != 0) {
            observer.onError(BillingManager.getErrorMessage(billingResult));
        } else if (list == null || list.isEmpty()) {
            observer.onError("Billing product not found");
        } else {
            BillingProduct productDetails = (BillingProduct) list.get(0);
            billingManager.productDetails = productDetails;
            // Clearing the token before choosing an offer means every failure below leaves no
            // token from an earlier query.
            billingManager.offerToken = null;
            if (productDetails == null) {
                observer.onError("Billing product not available");
                return;
            }
            ArrayList arrayList = productDetails.offers;
            // The first entry of offers wins; getOneTimeOffer is consulted only when offers is
            // null or empty.
            if (arrayList != null && !arrayList.isEmpty()) {
                OfferDetails offerDetails = (OfferDetails) arrayList.get(0);
                billingManager.offerToken = offerDetails.offerToken;
                observer.onOffer(offerDetails.price);
                observer.onComplete();
                return;
            }
            OfferDetails oneTimeOffer = productDetails.getOneTimeOffer();
            if (oneTimeOffer != null) {
                billingManager.offerToken = oneTimeOffer.offerToken;
                observer.onOffer(oneTimeOffer.price);
                observer.onComplete();
                return;
            }
            observer.onError("Billing offer unavailable");
        }
    }

    /**
     * Opens the file read-only and renders each page to an ARGB_8888 bitmap at most 1200px wide,
     * keeping the aspect ratio and never enlarging. Example: a 612x792 page stays 612x792, while a
     * 2400x3000 page becomes 1200 by round(3000/2400*1200) = 1500. All bitmaps are held in memory
     * in page order.
     */
    @Override
    public Object run() throws IOException {
        File file = (File) this.target;
        int safeGetDimension = BaseActivity.DEFAULT_FLAG;
        ArrayList arrayList = new ArrayList();
        ParcelFileDescriptor parcelFileDescriptor = null;
        PdfRenderer pdfRenderer = null;
        try {
            // 268435456 is ParcelFileDescriptor.MODE_READ_ONLY
            parcelFileDescriptor = ParcelFileDescriptor.open(file, 268435456);
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);
            for (int i = 0; i < pdfRenderer.getPageCount(); i++) {
                PdfRenderer.Page openPage = pdfRenderer.openPage(i);
                try {
                    // Raising a zero dimension to 1 keeps the ratio finite and avoids a zero size,
                    // which Bitmap.createBitmap rejects.
                    int max = Math.max(1, openPage.getWidth());
                    int max2 = Math.max(1, openPage.getHeight());
                    int min = Math.min(1200, max);
                    Bitmap createBitmap = Bitmap.createBitmap(min, Math.max(1, Math.round((float) max2 / max * min)), Bitmap.Config.ARGB_8888);
                    // Null clip and transform fill the whole bitmap with the page, and mode 1 is
                    // RENDER_MODE_FOR_DISPLAY.
                    openPage.render(createBitmap, null, null, 1);
                    arrayList.add(createBitmap);
                    // PdfRenderer permits only one open page at a time, so each page is closed
                    // before the next is opened, on both the success and failure paths.
                    openPage.close();
                } catch (Throwable th) {
                    openPage.close();
                    throw th;
                }
            }
        } catch (Throwable th2) {
            // On any failure the renderer and descriptor are closed before the error is rethrown,
            // and any bitmaps already made are discarded.
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
            throw th2;
        }
        // On success the renderer is closed before its descriptor.
        pdfRenderer.close();
        if (parcelFileDescriptor != null) {
            parcelFileDescriptor.close();
        }
        return arrayList;
    }
}
