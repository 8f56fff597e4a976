/*
 * Runs a camera session: it binds a preview plus either an image-capture or a video-capture use
 * case to a lifecycle owner, and reports zoom, lens and failure events through callback. start
 * registers the orientation and display listeners and requests the camera provider, whose listener
 * runs on the main executor. stop removes the listeners, closes any active recording and unbinds
 * everything. orientationState.length holds the current rotation, and orientationState.offset
 * holds a rotation frozen for recording, with -1 meaning not frozen. bindUseCases does nothing
 * until cameraProvider is set.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.util.Range;

import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.view.PreviewView;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class CameraController {
	/**
	 * In photo mode this chooses 1 when true and 2 when false for LENS_FACING_OPTION in
	 * bindUseCases.
	 */
	public boolean flashEnabled;
	public final ActivityContext context;
	public final ActivityContext lifecycleOwner;
	public final PreviewView previewView;
	public final ExecutorService executor;
	public final TransferListener callback;
	public CameraSelector cameraSelector;
	public final Executor mainExecutor;
	public CameraProvider cameraProvider;
	public LifecycleCamera camera;
	public ImageCapture imageCapture;
	public Recording recording;
	/**
	 * Picks which capture use case bindUseCases builds; at most one of imageCapture and
	 * videoCapture is non-null after binding.
	 */
	public boolean videoEnabled;
	public float zoomRatio;
	public VideoCapture videoCapture;
	/**
	 * Set when stop closes the recording, so a second stop does not close it again. This class
	 * never clears it.
	 */
	public boolean recordingStopping;
	public final ViewGeometry orientationState;
	public final OrientationListener orientationListener;
	public final DisplayManager displayManager;
	public final DisplayRotationListener displayListener;
	/**
	 * Guards against registering or unregistering the display listener twice.
	 */
	public boolean displayListenerRegistered;

	public CameraController(ActivityContext context, ActivityContext lifecycleOwner, PreviewView previewView, ExecutorService executor, TransferListener callback) {
		cameraSelector = CameraSelector.BACK_CAMERA;
		videoEnabled = false;
		flashEnabled = false;
		zoomRatio = 1.0F;
		this.context = context;
		this.lifecycleOwner = lifecycleOwner;
		this.previewView = previewView;
		this.executor = executor;
		this.callback = callback;
		mainExecutor = PermissionChecker.getMainExecutor(context);
		// Falls back to rotation 0 when the view is not yet attached to a display.
		int initialValue = previewView.getDisplay() == null ? 0 : previewView.getDisplay().getRotation();
		ViewGeometry geometry = new ViewGeometry(9, (byte) 0);
		// -1 marks the rotation as not frozen.
		geometry.offset = -1;
		ViewGeometry.validateRotation(initialValue);
		geometry.length = initialValue;
		orientationState = geometry;
		displayManager = (DisplayManager) context.getSystemService("display");
		DisplayRotationListener displayManagerListener = new DisplayRotationListener(this, previewView);
		displayListener = displayManagerListener;
		Context appContext = context.getApplicationContext();
		orientationListener = new OrientationListener(this, appContext);
	}
	
	/**
	 * Passes 0 to 3 through unchanged; any other value is logged and mapped to 0. Example: 5 logs
	 * a warning and returns 0.
	 */
	public static int toRotationValue(int rotation) {
		switch (rotation)
		{
			case 0:
				return 0;
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			default:
				Logger2.warn(ProofResultCodes.concatIntAndString(rotation, "Unsupported Surface rotation: "));
				return 0;
		}
	}

	public final void setTargetRotation(int rotation) {
		ViewGeometry viewGeometry = orientationState;
		ViewGeometry.validateRotation(rotation);
		// The image use case gets the new rotation at once, while the video use case gets it only
		// when no rotation is frozen.
		if (rotation != viewGeometry.length) {
			viewGeometry.length = rotation;
		}

		if (imageCapture != null) {
			ImageCapture capture2 = imageCapture;
			int rotationValue = toRotationValue(viewGeometry.length);
			capture2.setTargetRotation(rotationValue);
		}
		
		if (videoCapture != null) {
			// A frozen rotation is kept while recording.
			if (viewGeometry.offset >= 0) {
				return;
			}
			VideoCapture videoCapture2 = videoCapture;
			int rotationValue = toRotationValue(viewGeometry.length);
			videoCapture2.setTargetRotation(rotationValue);
		}
	}

	public final void start() {
		int initialValue = orientationState.length;
		// Prefers the rotation of the attached display and otherwise keeps the stored one.
		int value = previewView.getDisplay() != null
				? previewView.getDisplay().getRotation()
				: initialValue;
		setTargetRotation(value);
		OrientationListener orientationListener = this.orientationListener;
		if (orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		}
		if (displayManager != null && !displayListenerRegistered) {
			// With a null handler, Android delivers display callbacks on the calling thread's
			// looper.
			displayManager.registerDisplayListener(displayListener, null);
			displayListenerRegistered = true;
		}
		
		FutureHolder cameraFuture = CameraProvider.getInstance(context);
		cameraFuture.addListener(new DispatchRunnable3(this, 1, cameraFuture), mainExecutor);
	}

	public final void stop() {
		OrientationListener orientationListener = this.orientationListener;
		orientationListener.disable();
		
		if (displayManager != null && displayListenerRegistered) {
			displayManager.unregisterDisplayListener(displayListener);
			displayListenerRegistered = false;
		}
		
		// The recording field is not cleared here, so a recording stays set until other code
		// replaces it.
		if (recording != null && !recordingStopping) {
			recordingStopping = true;
			recording.close();
		}
		
		if (cameraProvider != null) {
			cameraProvider.cameraRepository.unbindAll();
		}
	}

	public final void resetZoom() {
		LifecycleCamera lifecycledCamera = camera;
		if (lifecycledCamera != null) {
			CameraInfo3 androidXCameraInfo = new CameraInfo3(lifecycledCamera.getCameraInfo());
			ZoomState zoomStateValue = (ZoomState) androidXCameraInfo.delegate.getLifecycle().getValue();
			if (zoomStateValue == null) {
				return;
			}
			
			// Resets zoom to the larger of 1.0 and the camera's minimum. Example: a minimum of 0.5
			// gives 1.0; a minimum of 2.0 gives 2.0.
			float newZoomRatio = Math.max(1.0F, zoomStateValue.getMinZoomRatio());
			zoomRatio = newZoomRatio;
			lifecycledCamera.getCameraControl().setZoomRatio(newZoomRatio);
			callback.onProgress(zoomRatio);
		}
	}

	public final void bindUseCases() {
		TransferListener callback = this.callback;
		if (cameraProvider == null) {
			return;
		}

		try {
			Preview preview = new UseCaseBuilder(2).buildPreview();
			PreviewView previewView = this.previewView;
			preview.setSurfaceProvider(previewView.getSurfaceProvider());
			// Both fields are cleared first, so a failed rebuild leaves no use case from the
			// previous mode.
			imageCapture = null;
			videoCapture = null;
			
			boolean videoEnabled = this.videoEnabled;
			
			if (videoEnabled) {
				RecorderSettings recorderSettings = RecorderSettings.getInstance().build();
				VideoSettings defaultVideoSettings = VideoSettings.newBuilder().build();
				VideoQuality[] qualities = new VideoQuality[3];
				qualities[0] = VideoQuality.HIGH;
				qualities[1] = VideoQuality.MEDIUM;
				VideoQuality lowestQuality = qualities[2] = VideoQuality.LOW;
				// Tries HIGH, then MEDIUM, then LOW, and falls back to LOW when none of them fits.
				CameraProvider2 qualitySelector = CameraProvider2.fromList(Arrays.asList(qualities), new FallbackRule(lowestQuality, 3));
				int encodeFrameRate = defaultVideoSettings.encodeFrameRate;
				Range bitrate = defaultVideoSettings.bitrate;
				int aspectRatio = defaultVideoSettings.aspectRatio;
				String missingProperties = "";
				if (bitrate == null) {
					missingProperties = "".concat(" bitrate");
				}
				if (!missingProperties.isEmpty()) {
					// A missing bitrate throws here; the outer catch turns that into
					// callback.onStart().
					throw new IllegalStateException("Missing required properties:".concat(missingProperties));
				}
				VideoSettings videoSettings = new VideoSettings(qualitySelector, encodeFrameRate, bitrate, aspectRatio);
				ProofCallback recorderOptions = new ProofCallback(new RecorderConfig(videoSettings, recorderSettings, -1), ProofCallback.PRIMARY_DEFAULT, ProofCallback.PRIMARY_DEFAULT, ProofCallback.SECONDARY_DEFAULT);

				VideoCaptureDefaults captureDefaults = VideoCapture.DEFAULTS;

				UseCaseBuilder videoCaptureBuilder = new UseCaseBuilder(recorderOptions);
				VideoCapture localVideoCapture = new VideoCapture(new VideoCaptureConfig(ConfigProvider.getConfig(videoCaptureBuilder.options)));
				videoCapture = localVideoCapture;
				localVideoCapture.setTargetRotation(toRotationValue(orientationState.length));
			} else {
				int lensFacing = flashEnabled ? 1 : 2;
				UseCaseBuilder imageCaptureBuilder = new UseCaseBuilder(1);
				OptionsBuilder optionsBuilder = imageCaptureBuilder.options;
				optionsBuilder.set(CameraOptions.MODE_OPTION, 1);
				optionsBuilder.set(CameraOptions.LENS_FACING_OPTION, lensFacing);
				optionsBuilder.set(CaptureKeys.TARGET_ROTATION_OPTION, toRotationValue(orientationState.length));
				imageCapture = imageCaptureBuilder.buildImageCapture();
			}
			CameraProvider cameraProvider2 = cameraProvider;
			// Unbinds everything before binding, so only the preview and the current mode's use
			// case stay bound.
			cameraProvider2.cameraRepository.unbindAll();
			boolean videoEnabled2 = this.videoEnabled;
			CameraProvider cameraProvider3 = cameraProvider;
			CameraSelector cameraSelector = this.cameraSelector;
			ActivityContext lifecycleOwner = this.lifecycleOwner;
			LifecycleCamera local2;
			if (videoEnabled2) {
				local2 = cameraProvider3.bindToLifecycle(lifecycleOwner, cameraSelector, preview, videoCapture);
				camera = local2;
			} else {
				local2 = cameraProvider3.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageCapture);
				camera = local2;
			}
			CameraInfo3 cameraInfo = new CameraInfo3(local2.getCameraInfo());
			ZoomState zoomStateValue = (ZoomState) cameraInfo.delegate.getLifecycle().getValue();
			// Until the camera publishes a zoom state, the stored ratio is 1.0.
			if (zoomStateValue != null) {
				zoomRatio = zoomStateValue.getZoomRatio();
			} else {
				zoomRatio = 1.0F;
			}
			// Reports whether the front camera is selected, then the starting zoom ratio.
			callback.onPausedChanged(this.cameraSelector == CameraSelector.FRONT_CAMERA);
			callback.onProgress(zoomRatio);
		} catch (Exception captured) {
			// Any failure during building or binding is reported only through onStart, and the
			// exception itself is dropped.
			callback.onStart();
		}
	}

	public final void takePicture(File outputFile) {
		ImageCapture imageCapture = this.imageCapture;
		TransferListener callback = this.callback;
		if (imageCapture == null) {
			// Reached when no image use case is bound, for example in video mode or before the
			// first bind.
			callback.onPause();
			return;
		}

		ViewGeometry viewGeometry = orientationState;
		ImageCapture capture2 = this.imageCapture;
		int rotationValue = toRotationValue(viewGeometry.length);
		// Refreshes the rotation just before capture so the photo follows the current orientation.
		capture2.setTargetRotation(rotationValue);
		ImageCaptureOptions imageCaptureOutputOptions = new ImageCaptureOptions(outputFile);
		ImageCapture imageCapture3 = this.imageCapture;
		ExecutorService executor = this.executor;
		CameraProvider2 imageCaptureListener = new CameraProvider2(8, this, outputFile, false);
		imageCapture3.takePicture(imageCaptureOutputOptions, executor, imageCaptureListener);
	}

	public final void startRecording(File outputFile, boolean withAudio) {
		VideoCapture videoCapture = this.videoCapture;
		TransferListener callback = this.callback;
		// When a video use case is bound and nothing is recording, this goes on to start;
		// otherwise, or when the rotation is already frozen, it ends with onCount(1).
		if (videoCapture != null && recording == null) {
			ViewGeometry viewGeometry = orientationState;
			boolean targetRotationIsFrozen = true;
			if (viewGeometry.offset >= 0) {
				targetRotationIsFrozen = true;
			} else {
				targetRotationIsFrozen = false;
			}
			if (!targetRotationIsFrozen) {
				int rotation = viewGeometry.length;
				setTargetRotation(previewView.getDisplay() != null
						? previewView.getDisplay().getRotation()
						: rotation);
				ViewGeometry viewGeometry2 = orientationState;
				targetRotationIsFrozen = true;
				if (viewGeometry2.offset >= 0) {
					targetRotationIsFrozen = true;
				} else {
					targetRotationIsFrozen = false;
				}
				if (!targetRotationIsFrozen) {
					int frozenRotation = viewGeometry2.length;
					// Freezes the rotation for the length of the recording; while offset is 0 or
					// more, setTargetRotation leaves the video use case alone.
					viewGeometry2.offset = frozenRotation;
					VideoCapture videoCapture2 = this.videoCapture;
					int rotationValue = toRotationValue(frozenRotation);
					videoCapture2.setTargetRotation(rotationValue);
					long fileSizeLimitBytes = 0;
					long fileDurationLimitMillis = 0L;
					if ("".isEmpty()) {
						FileOptionsData fileOptions = new FileOptionsData(fileSizeLimitBytes, fileDurationLimitMillis, outputFile);
						OutputOptions videoOutputOptions = new OutputOptions(fileOptions);
						VideoCapture videoCapture3 = this.videoCapture;
						ProofCallback encoderSettings = (ProofCallback) videoCapture3.getOutputSettings();
						ActivityContext appContext = context;
						Annotation recorder = new Annotation(appContext, encoderSettings, videoOutputOptions);
						if (withAudio) {
							String recordAudioPermission = "android.permission.RECORD_AUDIO";
							int permissionStatus = PermissionChecker.checkPermission(appContext, recordAudioPermission);
							// The value 0 is Android's permission-granted result.
							if (permissionStatus == 0) {
								try {
									recorder.start();
								} catch (SecurityException | IllegalStateException captured) {
									VideoCapture videoCapture4 = this.videoCapture;
									encoderSettings = (ProofCallback) videoCapture4.getOutputSettings();
									recorder = new Annotation(appContext, encoderSettings, videoOutputOptions);
									// If start fails, the recorder is rebuilt from fresh output
									// settings and onLevel(4) is reported.
									callback.onLevel(4);
								}
							} else {
								callback.onLevel(4);
							}
						}
						
						try {
							Executor mainExecutor = this.mainExecutor;
							RecordingListener videoRecordEventListener = new RecordingListener(this, outputFile, frozenRotation);
							recording = recorder.startWithListener(mainExecutor, videoRecordEventListener);
						} catch (SecurityException captured) {
							// Unfreezes the rotation and gives the video use case the current
							// rotation again, so a failed start leaves nothing frozen.
							viewGeometry2.offset = -1;
							VideoCapture videoCapture5 = this.videoCapture;
							int rotationValue2 = toRotationValue(viewGeometry2.length);
							videoCapture5.setTargetRotation(rotationValue2);
							
							if (!withAudio) {
								throw captured;
							}
							// Retry without audio.
							callback.onLevel(4);
							// Retries only once, because the call without audio rethrows the
							// exception instead of recursing.
							startRecording(outputFile, false);
						} catch (RuntimeException captured) {
							viewGeometry2.offset = -1;
							VideoCapture videoCapture5 = this.videoCapture;
							int rotationValue2 = toRotationValue(viewGeometry2.length);
							videoCapture5.setTargetRotation(rotationValue2);
							throw captured;
						}
						return;
					}
					Logger2.fail("Missing required properties:".concat(""));
					return;
				}
				Logger2.fail("Video recording rotation is already frozen");
				return;
			}
		}
		callback.onCount(1);
	}

	public final void zoomBy(float scaleFactor) {
		LifecycleCamera lifecycledCamera = camera;
		if (lifecycledCamera != null) {
			CameraInfo3 androidXCameraInfo = new CameraInfo3(lifecycledCamera.getCameraInfo());
			ZoomState zoomStateValue = (ZoomState) androidXCameraInfo.delegate.getLifecycle().getValue();
			if (zoomStateValue == null) {
				return;
			}
			
			float currentZoom = zoomStateValue.getZoomRatio();
			// Clamps the scaled ratio into the camera's range. Example: current 2.0 with factor
			// 1.5 gives 3.0, which a maximum of 2.5 cuts to 2.5; current 1.0 with factor 0.5 and a
			// minimum of 1.0 stays at 1.0.
			float newRatio = currentZoom * scaleFactor;
			float minZoom = zoomStateValue.getMinZoomRatio();
			float maxZoom = zoomStateValue.getMaxZoomRatio();
			
			if (newRatio < minZoom) {
				newRatio = minZoom;
			}
			if (!(newRatio > maxZoom)) {
				// maxZoom is reused to hold the clamped result.
				maxZoom = newRatio;
			}
			zoomRatio = maxZoom;
			lifecycledCamera.getCameraControl().setZoomRatio(maxZoom);
			callback.onProgress(zoomRatio);
		}
	}
}
