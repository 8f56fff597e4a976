/*
 * One object plays five roles, and each method gives the four stored objects its own fixed meaning
 * and casts them to match, so constructor argument order must suit the method that will be called.
 * apply starts opening a capture session and hands the rest to a second instance built with kind
 * 3, whose fields line up with the casts in attachCompleter; attachCompleter swaps surface
 * releasers and records the completion callback. select ranks output formats against a target
 * resolution, collect creates a guided inspection session and launches CaptureActivity, and
 * onComplete reacts to a review-info request. Only collect reads kind.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Point;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.Status;
import com.velretor.photoflowinspector.CaptureActivity;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;
import com.velretor.photoflowinspector.ui.setup.InspectionSetupActivity;
import com.velretor.photoflowinspector.ui.setup.TemplateChooserActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CaptureDispatcher implements CaptureStage, ResultSelector, ItemCollector, Task, ItemConsumer {
    /**
     * Chooses the branch in collect: 2 selects the inspection-setup path and every other value the
     * template-chooser path. The other methods ignore it.
     */
    public final int kind;
    public final Object third;
    public final Object first;
    public final Object second;
    public final Object target;

    /**
     * Convenience constructor for the template-chooser path of collect: the session name goes into
     * second and the template into first, matching the casts there, and kind 5 falls to the
     * default branch.
     */
    public CaptureDispatcher(TemplateChooserActivity activity, ProofCameraResult template, String sessionName, AlertDialogHolder dialog) {
        this((Object)activity, (Object)sessionName, (Object)template, (Object)dialog, 5);
    }

    public CaptureDispatcher(Object target, Object second, Object first, Object third, int switchingField) {
        this.kind = switchingField;
        this.target = target;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    @Override
    public FutureResult apply(Object obj) {
        // Here target is the session opener, second the camera device, first the session
        // configuration and third the list passed on as deferrable surfaces.
        DeferrableSurface session = (DeferrableSurface)this.target;
        CameraDevice cameraDevice = (CameraDevice)this.second;
        SessionConfig sessionConfig = (SessionConfig)this.first;
        List deferrableSurfaces = (List)this.third;
        List symbolProtoInfo = (List)obj;
        // When the opener's config is enabled, every surface the layout helper reports is told to
        // finish closing before a new session is opened.
        if (session.config.enabled) {
            Iterator it = session.layoutHelper.getSurfaces().iterator();

            while (it.hasNext()) {
                ((DeferrableSurface)it.next()).finishClose();
            }
        }

        session.debugLog("start openCaptureSession");
        synchronized (session.lock) {
            // Checked while holding the opener's lock; once closed, callers get an already failed
            // future carrying a CancellationException instead of a new session.
            if (session.closed) {
                return Futures.immediateFailed(new CancellationException("Opener is disabled"));
            } else {
                GalleryLayoutHelper state = session.layoutHelper;
                // Registers this opener in the helper's insertion-ordered session set under the
                // helper's own lock, nested inside the opener lock.
                synchronized (state.lock) {
                    ((LinkedHashSet)state.sessions).add(session);
                }

                Handler handler = session.handler;
                FeatureGroupFilter executeSessionCallback = new FeatureGroupFilter();
                // API 28 and newer wrap the device directly; older releases wrap it together with
                // a handler holder built from the opener's handler.
                if (Build.VERSION.SDK_INT >= 28) {
                    Objects.requireNonNull(cameraDevice);
                    executeSessionCallback.deviceCompat = new CameraDeviceCompat28(cameraDevice, null);
                } else {
                    executeSessionCallback.deviceCompat = new ProofPackageStore(cameraDevice, new Cancellation2(handler).toHandlerHolder());
                }

                // The arguments (opener, surfaces, device wrapper, session config) fill target,
                // second, first and third in that order, matching the casts in attachCompleter.
                session.sessionFuture = Futures.listenable(TaskRunner2.execute(new CaptureDispatcher(session, deferrableSurfaces, executeSessionCallback, sessionConfig, 3)));
                Futures.addCallback(session.sessionFuture, new ResultPayload(7, session), Executors2.directExecutor());
                return Futures.propagate(session.sessionFuture);
            }
        }
    }

    @Override
    public TrackList select(int operation, FormatGroup descriptor, int[] metadataUsageFlags) {
        // Here target holds the selection limits, second the file extension, first a rotation
        // array indexed by operation, and third an optional maximum resolution that replaces the
        // limits when present.
        SelectionParameters supportedSurfaceCombination = (SelectionParameters)this.target;
        String fileExtension = (String)this.second;
        int[] targetRotations = (int[])this.first;
        Point maxResolution = (Point)this.third;
        int rotatedValue = targetRotations[operation];
        int targetWidth;
        int targetHeight;
        if (maxResolution != null) {
            targetWidth = maxResolution.x;
        } else {
            targetWidth = supportedSurfaceCombination.maxWidth;
        }

        if (maxResolution != null) {
            targetHeight = maxResolution.y;
        } else {
            targetHeight = supportedSurfaceCombination.maxHeight;
        }

        boolean isRotated = supportedSurfaceCombination.allowRotation;
        int area = Integer.MAX_VALUE;
        // A width or height of Integer.MAX_VALUE means there is no size target, so area stays at
        // Integer.MAX_VALUE and the second loop marks every format as within size.
        if (targetWidth != Integer.MAX_VALUE && targetHeight != Integer.MAX_VALUE) {
            area = Integer.MAX_VALUE;

            for(int i = 0; i < descriptor.length; i++) {
                Format2 format = descriptor.formats[i];
                int formatWidth = format.width;
                int formatHeight = format.height;
                // Formats with non-positive dimensions are skipped here and cannot set the area
                // limit.
                if (formatWidth > 0 && formatHeight > 0) {
                    // Target dimensions are swapped when rotation is allowed and the format's
                    // orientation differs from the target's; a 1080x1920 format against a
                    // 1920x1080 target is compared as 1080x1920.
                    boolean needsRotation = isRotated && formatWidth > formatHeight != targetWidth > targetHeight;
                    int rotatedTargetWidth = needsRotation ? targetHeight : targetWidth;
                    int rotatedTargetHeight = needsRotation ? targetWidth : targetHeight;
                    Point maxSupportedOutputSize;
                    // Fits a box with the format's aspect ratio inside the target, rounding the
                    // derived side up and comparing by cross-multiplication instead of division.
                    // For a 1280x720 target and a 1920x1080 format both products are 1382400,
                    // giving a 1280x720 box.
                    if (formatWidth * rotatedTargetHeight >= rotatedTargetWidth * formatHeight) {
                        maxSupportedOutputSize = new Point(rotatedTargetWidth, AtomTypes.divideRoundUp(rotatedTargetWidth * formatHeight, formatWidth));
                    } else {
                        maxSupportedOutputSize = new Point(AtomTypes.divideRoundUp(rotatedTargetHeight * formatWidth, formatHeight), rotatedTargetHeight);
                    }

                    int size = formatWidth * formatHeight;
                    // A format qualifies when each side reaches 98% of its fitted box, truncated
                    // to int, and area keeps the smallest qualifying pixel count. Continuing the
                    // example, 1920x1080 and 1280x720 both clear 1254x705, so area ends at 921600,
                    // while 640x480 falls short of its 960x720 box.
                    if (formatWidth >= (int)(maxSupportedOutputSize.x * 0.98F) && formatHeight >= (int)(maxSupportedOutputSize.y * 0.98F) && size < area) {
                        area = size;
                    }
                }
            }
        }

        FilterBuilder builder = ConfigValue.builder();

        for(int i = 0; i < descriptor.length; i++) {
            int pixelCount = descriptor.formats[i].pixelCount();
            // With that limit, a format whose pixelCount() is 2073600 is marked outside, and a
            // pixelCount() of -1 is marked outside whenever any limit exists.
            boolean isWithinMaxSize = area == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= area;
            // One entry is added per format index, paired with metadataUsageFlags at the same
            // index, so that array must be at least descriptor.length long.
            builder.add(new CaptureDispatcher2(operation, descriptor, i, supportedSurfaceCombination, metadataUsageFlags[i], fileExtension, rotatedValue, isWithinMaxSize));
        }

        return builder.build();
    }

    @Override
    public void collect(ItemVisitor visitor) {
        int switchingField = this.kind;
        Object thirdValue = this.third;
        Object secondValue = this.second;
        Object firstValue = this.first;
        Object targetValue = this.target;
        switch (switchingField) {
            case 2: {
                // Setup path: target is the activity, second the session name, and first and third
                // the parallel step-name and step-hint lists passed unchanged into the intent.
                InspectionSetupActivity source = (InspectionSetupActivity)targetValue;
                String sessionName = (String)secondValue;
                ArrayList stepNames = (ArrayList)firstValue;
                ArrayList stepHints = (ArrayList)thirdValue;
                // Any exception from creating the session, logging or starting the activity is
                // caught and shown as a long toast; nothing propagates to the caller.
                try {
                    SessionManager sessionManager = new SessionManager(source);
                    sessionManager.createFromTemplate(source.buildTemplate(sessionName), sessionName, "guided");
                    source.applyTemplateSource(sessionManager, visitor);
                    AnalyticsLogger.logEvent(
                            source,
                            AnalyticsLogger.params(
                                    "flow_mode", "custom_setup",
                                    "session_mode", "guided",
                                    "template_id", source.template != null ? source.template.templateId : null,
                                    "template_name", source.template != null ? source.template.templateName : null,
                                    "step_count", stepNames.size(),
                                    "existing_session", Boolean.FALSE
                            ),
                            "inspection_created"
                    );
                    // The session id is stored on the activity before the intent is built, so the
                    // extra and the activity field carry the same value.
                    source.sessionId = sessionManager.getSessionId();
                    Intent intent = new Intent(source, CaptureActivity.class);
                    intent.putExtra("extra_session_id", source.sessionId);
                    intent.putExtra("extra_session_name", sessionName);
                    intent.putExtra("extra_session_mode", "guided");
                    intent.putStringArrayListExtra("extra_session_steps", stepNames);
                    intent.putStringArrayListExtra("extra_step_hints", stepHints);
                    // A template id extra is added only for user-saved templates whose saved id is
                    // non-null and not blank after trimming.
                    if (source.template != null && source.template.userSaved && source.template.savedTemplateId != null && !source.template.savedTemplateId.trim().isEmpty()) {
                        intent.putExtra("extra_template_id", source.template.savedTemplateId);
                    }

                    source.startActivity(intent);
                    return;
                } catch (Exception exception) {
                    Toast.makeText(source, source.getString(R.string.capture_save_failed), Toast.LENGTH_LONG).show();
                    return;
                }
            }
            default: {
                // Template-chooser path: target is the activity, first the selected template,
                // second the default session name and third the dialog to close.
                TemplateChooserActivity activity = (TemplateChooserActivity)targetValue;
                ProofCameraResult selectedTemplateRecord = (ProofCameraResult)firstValue;
                String defaultName = (String)secondValue;
                DialogHandle dialog = (AlertDialogHolder)thirdValue;
                ProofCameraResult finalizedTemplate = selectedTemplateRecord.finalizeTemplate();
                ArrayList<String> stepNames = new ArrayList<>();
                ArrayList<String> stepHints = new ArrayList<>();
                // A step is kept only when it is non-null with a non-blank title; a missing
                // subtitle becomes an empty hint, so names and hints stay aligned by index.
                if (finalizedTemplate.steps != null) {
                    Iterator stepIterator = finalizedTemplate.steps.iterator();

                    while (stepIterator.hasNext()) {
                        LayoutSpec template = (LayoutSpec)stepIterator.next();
                        if (template != null) {
                            String step = template.title != null ? template.title.trim() : "";
                            String hint = template.subtitle != null ? template.subtitle.trim() : "";
                            if (!step.isEmpty()) {
                                stepNames.add(step);
                                stepHints.add(hint);
                            }
                        }
                    }
                }

                // With no usable step no session is created and only a short toast is shown, but
                // the dialog is still dismissed below.
                if (stepNames.isEmpty()) {
                    Toast.makeText(activity, R.string.setup_add_step_first, Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        SessionManager sessionManager = new SessionManager(activity);
                        sessionManager.createFromTemplate(finalizedTemplate, defaultName, "guided");
                        SetupSourceMetadata.INSTANCE.getClass();
                        sessionManager.setTemplateSource("user_saved");
                        sessionManager.setSubjectFields(visitor.fields);
                        sessionManager.setLinkedSession(null);
                        // Analytics and the template id extra use the record as selected, not the
                        // finalized copy used to create the session.
                        AnalyticsLogger.logEvent(
                                activity,
                                AnalyticsLogger.params(
                                        "flow_mode", activity.flowMode,
                                        "session_mode", "guided",
                                        "template_id", selectedTemplateRecord.templateId,
                                        "template_name", selectedTemplateRecord.templateName,
                                        "step_count", stepNames.size(),
                                        "existing_session", Boolean.FALSE
                                ),
                                "inspection_created"
                        );
                        Intent intent = new Intent(activity, CaptureActivity.class);
                        intent.putExtra("extra_session_id", sessionManager.getSessionId());
                        intent.putExtra("extra_session_name", defaultName);
                        intent.putExtra("extra_session_mode", "guided");
                        intent.putExtra("extra_template_id", selectedTemplateRecord.templateId);
                        intent.putStringArrayListExtra("extra_session_steps", stepNames);
                        intent.putStringArrayListExtra("extra_step_hints", stepHints);
                        activity.startActivity(intent);
                    } catch (Exception exception) {
                        Toast.makeText(activity, R.string.capture_save_failed, Toast.LENGTH_LONG).show();
                    }
                }

                // Runs on every outcome of this branch, including the empty-steps toast and a
                // caught failure.
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onComplete(TaskFuture task) {
        // Here target is the exporter that owns the launch-pending flag, second the activity,
        // first a boolean flag source and third the review launcher.
        ProofExporter exporter = (ProofExporter)this.target;
        ProofCameraActivity activity = (ProofCameraActivity)this.second;
        ProofCameraFlags flags = (ProofCameraFlags)this.first;
        ReviewFlowLauncher reviewLauncher = (ReviewFlowLauncher)this.third;
        AtomicBoolean reviewLaunchPending = (AtomicBoolean)exporter.launchPending;
        // The logged error code is the status field X when the failure is a FailureHolder, and
        // "none" otherwise, including on success.
        String errorCode = task.getException() instanceof FailureHolder ? String.valueOf(((Status)((FailureHolder)task.getException()).status).X) : "none";
        Log.i("ProofCameraReview", "ReviewInfo request completed: success=" + task.isSuccessful() + " error=" + errorCode);
        // Any of these conditions ends the attempt: the result is logged with an empty bundle and
        // the pending flag is cleared.
        if (!task.isSuccessful() || task.getResult() == null || activity.isFinishing() || activity.isDestroyed() || !flags.getAsBoolean()) {
            ProofAnalytics.logEvent(activity, Bundle.EMPTY, "proof_review_api_result");
            reviewLaunchPending.set(false);
        } else {
            ProofAnalytics.logEvent(activity, null, "proof_review_flow_launch_requested");
            ReviewInfo reviewInfo = (ReviewInfo)task.getResult();

            // If the launcher throws a RuntimeException the pending flag is cleared and the
            // failure logged at debug level; when the launch starts, the flag stays set here.
            try {
                reviewLauncher.launchReviewFlow(activity, reviewInfo).addListener(new DeferredAction(exporter, 8, activity));
            } catch (RuntimeException exception) {
                reviewLaunchPending.set(false);
                Log.d("ProofCameraReview", "Google Play review launch unavailable", exception);
            }

        }
    }

    @Override
    public Object attachCompleter(ResultCallback2 callback) throws CaptureFailure, ConfigurationException {
        // Fields are laid out as apply builds them: target is the opener, second the new surface
        // releasers, first the device wrapper and third the session config.
        DeferrableSurface deferrableSurface = (DeferrableSurface)this.target;
        List<SurfaceReleaser> newReleasers = (List<SurfaceReleaser>)this.second;
        FeatureGroupFilter surfaceWrapper = (FeatureGroupFilter)this.first;
        SessionConfig sessionConfig = (SessionConfig)this.third;
        // Old releasers are released and the field cleared before any new ones are acquired, so
        // two lists are never held at once.
        synchronized(deferrableSurface.lock) {
            synchronized(deferrableSurface.lock) {
                List<? extends SurfaceReleaser> oldReleasers = deferrableSurface.releasers;
                if (oldReleasers != null) {
                    Iterator releaserIterator = oldReleasers.iterator();

                    while(releaserIterator.hasNext()) {
                        SurfaceReleaser releaser = (SurfaceReleaser)releaserIterator.next();
                        releaser.release();
                    }

                    deferrableSurface.releasers = null;
                }
            }

            if (newReleasers.isEmpty()) {
                deferrableSurface.releasers = newReleasers;
            } else {
                int i = 0;

                try {
                    do {
                        ((SurfaceReleaser)newReleasers.get(i)).acquire();
                        ++i;
                    } while(i < newReleasers.size());
                } catch (ConfigurationException exception) {
                    // Roll back the releasers acquired so far.
                    for(int j = i - 1; j >= 0; --j) {
                        ((SurfaceReleaser)newReleasers.get(j)).release();
                    }

                    // After the rollback the field is still null, because the old list was cleared
                    // above and the new one is assigned only once every acquire succeeds.
                    throw exception;
                }

                deferrableSurface.releasers = newReleasers;
            }

            boolean completerUnset = deferrableSurface.completer == null;

            // A second call on the same opener fails this check, because nothing here resets the
            // completer.
            Checks.checkState("The openCaptureSessionCompleter can only set once!", completerUnset);
            deferrableSurface.completer = callback;
            ((ProofPackageStore)surfaceWrapper.deviceCompat).openSession(sessionConfig);
            return "openCaptureSession[session=" + deferrableSurface + "]";
        }
    }
}
