/*
 * Holds two untyped slots, data and extra, whose contents depend on which constructor ran and the
 * kind it stored, and every method casts those slots to the types it expects, so a method only
 * works on an instance built by its matching constructor. The reminder methods keep a JSON array
 * of CaptureSchedule records in SharedPreferences, do each read-modify-write under the static
 * lock, and then cancel or schedule work, notifications and widget refreshes. onSuccess, onFailure
 * and toString branch on kind to serve audio input buffers, camera configuration, capture-node
 * requests and encoder buffers. The remaining methods drive a CameraManager with a callback
 * registry, emoji handling for an EditText, a cross-process file lock, constraint-set XML parsing
 * into a SparseArray, Log4j property lookup and transport backend discovery.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.media.MediaCodec;
import android.os.BaseBundle;
import android.os.Looper;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.velretor.photoflowinspector.MainActivity;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofReminderWidgetProvider;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.security.Signature;
import java.security.SignatureException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.stream.Stream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

// Multi-purpose holder; what data and extra hold depends on kind.
public class FilePair implements ContextProviderFactory, SignatureVerifier, OutcomeCallback, AssetLoaderFactory {
	public static FilePair primaryInstance;
	public static FilePair secondaryInstance;
	/**
	 * Static, so it is shared by every instance: all reminder reads and writes on the shared
	 * preferences run under it, which keeps a load, change and save sequence from interleaving
	 * with another thread's.
	 */
	public static final Object lock = new Object();
	/**
	 * Chooses the branch taken in onSuccess, onFailure and toString, and records which constructor
	 * filled data and extra.
	 */
	public final int kind;
	public Object extra;
	public Object data;

	/**
	 * Kind 18 leaves an empty HashMap in data, which getBackendMap later copies. Kind 23 gets two
	 * fresh AtomicIntegers. Any other kind gets a ValueCell starting at -2 and a list builder with
	 * capacity 4.
	 */
	public FilePair(int kind) {
                this.kind = kind;
		switch (kind) {
			case 18:
				this.data = new HashMap<>();
				return;
			case 23:
				this.data = new AtomicInteger();
				this.extra = new AtomicInteger();
				return;
			default:
				{
					Integer initialValue = -2;
					int staticValue = ImmutableSets.INIT_MARKER;
					this.extra = new ValueCell(initialValue);
					this.data = new ImmutableListBuilder(4);
					return;
				}
		}
	}

    public FilePair(int kind, Object extra) {
                this.kind = kind;
        this.extra = extra;
    }

    public FilePair(Object extra, int kind, Object data) {
                this.kind = kind;
        this.extra = extra;
        this.data = data;
    }

	/**
	 * acquireFileLock calls this with kind 10, putting the channel in data and the FileLock in
	 * extra, which is the layout releaseFileLock casts back.
	 */
	public FilePair(int kind, Object data, Object extra, boolean flag) {
                this.kind = kind;
                this.data = data;
                this.extra = extra;
	}

    public FilePair(int kind, boolean flag) {
                this.kind = kind;
    }

	/**
	 * Kind 11 pairs the application context with a FactoryConfig for create(). Kind 20 keeps the
	 * given context and a null extra, which getBackendFactory fills lazily on first use. Every
	 * other kind stores the application context and the private "proof_reminders_v1" preferences,
	 * the layout all reminder and completion-capture methods depend on.
	 */
	public FilePair(Context context, int kind) {
                this.kind = kind;
		switch (kind) {
			case 11:
				{
					FactoryConfig factory = new FactoryConfig(4);
					this.data = context.getApplicationContext();
					this.extra = factory;
					return;
				}
			case 20:
				this.extra = null;
				this.data = context;
				return;
			default:
				{
					Context applicationContext = context.getApplicationContext();
					this.data = applicationContext;
					this.extra = applicationContext.getSharedPreferences("proof_reminders_v1", 0);
					return;
				}
		}
	}

	/**
	 * The CameraManager in data and the registry in extra are used together by the open, register
	 * and unregister methods; the registry supplies the handler and the map of callback wrappers.
	 */
	public FilePair(Context context, CameraCallbackRegistry callbackRegistry) {
                this.kind = 7;
		this.data = (CameraManager) context.getSystemService("camera");
		this.extra = callbackRegistry;
	}

	/**
	 * The EmojiEditSupport in extra is what createInputConnection and setTorchEnabled reach into
	 * for the edit text and its text watcher.
	 */
	public FilePair(EditText editText) {
                this.kind = 3;
		this.data = editText;
		this.extra = new EmojiEditSupport(editText);
	}

	public FilePair(WorkDatabase_Impl database_Impl) {
                this.kind = 0;
                this.data = database_Impl;
		this.extra = new WorkDaoProvider(database_Impl, 3);
	}

	/**
	 * setPreDrawListener later replaces this SplashHoldFlag in extra with the condition it is
	 * given.
	 */
	public FilePair(MainActivity mainActivity) {
                this.kind = 28;
		this.data = mainActivity;
		this.extra = new SplashHoldFlag(6);
	}

	/**
	 * Builds two parallel arrays whose length comes from a1 alone; a2 needs at least as many
	 * entries, and the elements must be Integer and Float, otherwise the copy throws.
	 */
	public FilePair(ArrayList a1, ArrayList a2) {
                this.kind = 17;

                int length = a1.size();
                this.data = new int[length];
                this.extra = new float[length];
                for (int i = 0; i < length; i++) {
                        ((int[]) this.data)[i] = ((Integer) a1.get(i)).intValue();
                        ((float[]) this.extra)[i] = ((Float) a2.get(i)).floatValue();
                }
	}

        /**
         * Two values placed at positions 0 and 1 of the float array.
         */
        public FilePair(int i1, int i2) {
                this.kind = 17;
		this.data = new int[]{i1, i2};
		this.extra = new float[]{0.0f, 1.0f};
        }

        /**
         * Three values evenly spaced: the middle one sits at 0.5.
         */
        public FilePair(int i1, int i2, int i3) {
                this.kind = 17;
                this.data = new int[]{i1, i2, i3};
                this.extra = new float[]{0.0f, 0.5f, 1.0f};
        }

    /**
     * Same layout as the default single-int constructor, but the builder is filled from the given
     * list.
     */
    public FilePair(List list) {
        this.kind = 13;
        Integer initialValue = -2;
        int staticValue = ImmutableSets.INIT_MARKER;
        this.extra = new ValueCell(initialValue);
        ImmutableListBuilderBase builder;
        builder = new ImmutableListBuilder(4);
        builder.addAll(list);
        this.data = builder;
    }

    public FilePair(Set set) {
        this.kind = 13;
        // The set must be non-empty and contain only values in EditTrackTypes.e.
        FailFastChecks.checkState(!set.isEmpty());
        // For example, an empty set fails the state check before the membership check runs, and a
        // set that holds any value outside ALLOWED_TRACK_TYPES fails the argument check; only a
        // set passing both is copied into extra.
        FailFastChecks.checkArgument("trackTypes must only contain TRACK_TYPE_AUDIO and/or TRACK_TYPE_VIDEO.", EditTrackTypes.ALLOWED_TRACK_TYPES.containsAll(set));
        this.extra = ImmutableSets.copyOf(set);
        this.data = new ImmutableListBuilder(4);
    }

    public FilePair(ArrayFixedList items, int[] iArr) {
        this.kind = 22;
        this.data = ImmutableLists.copyOf(items);
        this.extra = iArr;
    }

    /**
     * Kind 25 keeps a concurrent set of property sources in data and a ThreadLocal in extra, which
     * getPropertyFromSource uses to spot a recursive lookup on the same thread.
     */
    public FilePair(ClasspathPropertiesSource source) {
        try {
            this.kind = 25;
            this.data = ConcurrentHashMap.newKeySet();
            this.extra = new ThreadLocal<>();
            ClasspathPropertiesSource systemProperties = new ClasspathPropertiesSource("log4j2.system.properties", false);
            try {
                // Values from the properties file only fill system properties that are still
                // unset, so a property already given on the command line or set earlier keeps its
                // value.
                for (Map.Entry<Object, Object> entry : systemProperties.properties.entrySet()) {
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    if (System.getProperty(key) == null) {
                        System.setProperty(key, value);
                    }
                }
            } catch (SecurityException e) {
                StatusLoggerHolder.LOGGER.warn("Unable to set Java system properties from {} file, due to security restrictions.",
                        "log4j2.system.properties", e);
            }
            ((ConcurrentHashMap.KeySetView) this.data).add(source);
            Class<ConfigPropertySource> sourceClass = ConfigPropertySource.class;
            Stream stream = ServiceProviderLoader.loadServices(ConfigPropertySource.class, ServiceLoader.load(sourceClass, StatusLoggerHolder.class.getClassLoader()), StatusLoggerHolder.LOGGER);
            ConcurrentHashMap.KeySetView sources = (ConcurrentHashMap.KeySetView) this.data;
            stream.forEach(new SetAddingConsumer(4, sources));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The array is cloned, so later changes to the caller's array do not show up here; the map is
     * kept as the same object.
     */
    public FilePair(NamedValue[] fq1Arr, HashMap hashMap) {
        this.kind = 1;
        this.data = (NamedValue[]) fq1Arr.clone();
        this.extra = hashMap;
    }

	@Override
	public void onSuccess(Object obj) {
		switch (this.kind) {
			case 4:
				{
					FillableInputBuffer inputBuffer = (FillableInputBuffer) obj;
					MicAudioSource audioSource = (MicAudioSource) this.extra;
					boolean started = audioSource.started;
					SilentAudioStream fallbackStream = audioSource.silentStream;
					AudioSampleStream activeStream = fallbackStream;
					AudioRecordStream audioStream = audioSource.audioStream;
					if (started && audioSource.bufferProvider == (InputBufferProvider) this.data) {
						// While a retry is pending the silent stream is used. Once retryIntervalNs
						// has passed since the last failure the real stream is restarted; on
						// success the silent stream stops and the flag clears, and on failure the
						// time is recorded so the next try waits a full interval again.
						if (audioSource.micRetryPending) {
							ConditionChecks.checkState(null, audioSource.lastRetryFailureNs > 0L);
							if (System.nanoTime() - audioSource.lastRetryFailureNs >= audioSource.retryIntervalNs) {
								ConditionChecks.checkState(null, audioSource.micRetryPending);
								try {
									audioStream.start();
									Log3.debug("AudioSource", "Retry start AudioStream succeed");
									fallbackStream.stop();
									((AtomicBoolean) fallbackStream.started).set(false);
									audioSource.micRetryPending = false;
								} catch (AudioStreamException e) {
									Log3.warn("AudioSource", "Retry start AudioStream failed", e);
									audioSource.lastRetryFailureNs = System.nanoTime();
								}
							}
						}
						if (!audioSource.micRetryPending) {
							activeStream = audioStream;
						}
						if (!inputBuffer.terminated.get()) {
							ByteBuffer byteBuffer = inputBuffer.buffer;
							AudioReadResult result = activeStream.read(byteBuffer);
							int size = result.sizeInBytes;
							long timestamp = result.timestampNs;
							if (size > 0) {
								// When muted, the bytes just read are overwritten with the zeros
								// of muteBuffer, which only grows when a read is larger than it;
								// the position is restored and the limit ends at the written
								// bytes.
								if (audioSource.muted) {
									byte[] silence = audioSource.muteBuffer;
									if (silence == null || silence.length < size) {
										audioSource.muteBuffer = new byte[size];
									}
									int position = byteBuffer.position();
									byteBuffer.put(audioSource.muteBuffer, 0, size);
									((Buffer) byteBuffer).limit(byteBuffer.position()).position(position);
								}
								Executor executor = audioSource.callbackExecutor;
								// The level is updated only after the timestamp has moved on by at
								// least 200 since the last update. For encoding 2 the samples are
								// read as shorts and the peak magnitude is scaled by 32767, so a
								// peak of 16384 gives about 0.5.
								if (executor != null && timestamp - audioSource.lastLevelTimestamp >= 200L) {
									audioSource.lastLevelTimestamp = timestamp;
									FilePair callback = audioSource.callback;
									if (audioSource.encoding == 2) {
										ShortBuffer samples = byteBuffer.asShortBuffer();
										double max = 0.0;
										while (samples.hasRemaining()) {
											max = Math.max(max, Math.abs(samples.get()));
										}
										audioSource.audioLevel = max / 32767.0;
										if (callback != null) {
											executor.execute(new PostedCallback(audioSource, 8, callback));
										}
									}
								}
								((Buffer) byteBuffer).limit(byteBuffer.position() + size);
								inputBuffer.setPresentationTimeUs(timestamp / 1000L);
								inputBuffer.submit();
							} else {
								Log3.warn("AudioSource", "Unable to read data from AudioStream.");
								inputBuffer.cancel();
							}
							// Asks for the next buffer whether this one was submitted or
							// cancelled, which keeps the read loop running.
							audioSource.requestBuffer();
						} else {
							CheckFailures.throwIllegalState("The buffer is submitted or canceled.");
						}
					} else {
						inputBuffer.cancel();
					}
					return;
				}
			case 6:
				// Kind 6: a successful configuration moves the camera to state 11 only when the
				// public state is 2 and the internal state is still 10; any other state
				// combination leaves the camera as it is.
				if (((CameraImplState) this.extra).publicState.get() == 2 && ((CameraImplState) this.extra).internalState == 10) {
					((CameraImplState) this.extra).setState(11);
				}
				return;
			case 8:
				return;
			default:
				((EncoderBufferInput) this.extra).encoder.pendingInputBuffers.remove((EncoderInputBuffer) this.data);
				return;
		}
	}

	/**
	 * Builds a provider from the application context stored by the kind 11 constructor and the
	 * settings of its FactoryConfig.
	 */
	@Override
	public ContextProvider create() {
		return new ConfiguredContextProvider((Context) this.data, ((FactoryConfig) this.extra).copySettings());
	}

	@Override
	public ExportAssetLoader createAssetLoader(ExportMediaItem mediaItem, Looper looper, AssetLoaderListener listener, AssetLoaderOptions options) {
		// Still-image items go to a StillImageAssetLoader using the item's image duration; every
		// other item is delegated to the factory held in data.
		if (ExportMediaItem.isStillImage(mediaItem.source)) {
			return new StillImageAssetLoader((StillImageSettings) this.extra, mediaItem.imageDurationUs);
		}
		return ((AssetLoaderFactory) this.data).createAssetLoader(mediaItem, looper, listener, options);
	}

	@Override
	public void onFailure(Throwable e) {
		switch (this.kind) {
            case 4:
				{
					MicAudioSource audioSource = (MicAudioSource) this.extra;
					// Kind 4: only a failure for the current buffer provider is handled. An
					// IllegalStateException is taken as the provider going inactive and is not
					// reported; any other error is posted to the callback when both executor and
					// callback are set.
					if (audioSource.bufferProvider == (InputBufferProvider) this.data) {
						Log3.debug("AudioSource", "Unable to get input buffer, the BufferProvider could be transitioning to INACTIVE state.");
						if (!(e instanceof IllegalStateException)) {
							Executor executor = audioSource.callbackExecutor;
							FilePair callback = audioSource.callback;
							if (executor != null && callback != null) {
								executor.execute(new PostedCallback(callback, 9, e));
							}
						}
					}
					return;
				}
            case 6:
				{
					CameraImplState camera = (CameraImplState) this.extra;
					// A closed surface is traced to the first attached session whose surfaces
					// contain it, and that session's error listener runs on the main thread; with
					// no matching session or no listener nothing further happens.
					if (e instanceof ClosedSurfaceException) {
						SessionSurface surface = ((ClosedSurfaceException) e).surface;
						CaptureSessionConfig closedSession = null;
						for (CaptureSessionConfig session : (Collection<CaptureSessionConfig>) camera.attachedSessions.snapshot()) {
							if (session.getSurfaces().contains(surface)) {
								closedSession = session;
								break;
							}
						}
						if (closedSession != null) {
							CameraImplState owner = (CameraImplState) this.extra;
							LooperExecutor mainExecutor = MainExecutors.mainThreadExecutor();
							SessionErrorListener errorListener = closedSession.errorListener;
							if (errorListener != null) {
								owner.debugLog("Posting surface closed", new Throwable());
								mainExecutor.execute(new PostedCallback(errorListener, 20, closedSession));
								return;
							}
						}
						return;
					}
					if (e instanceof CancellationException) {
						camera.debugLog("Unable to configure camera cancelled", null);
					} else {
						// A camera still in internal state 10 is moved to state 10 with a
						// CameraStateError of code 4 wrapping the failure.
						if (camera.internalState == 10) {
							((CameraImplState) this.extra).setState(10, new CameraStateError(4, e), true);
						}
						Log3.logError("Camera2CameraImpl", "Unable to configure camera " + (CameraImplState) this.extra, e);
						CameraImplState owner = (CameraImplState) this.extra;
						// Only the attempt whose ConfigureAttempt is still current triggers F, so a late
						// failure from an older attempt does not disturb a newer one.
						if (owner.configureAttempt == (ConfigureAttempt) this.data) {
							owner.startConfigureAttempt();
						}
					}
					return;
				}
            case 8:
				{
					// Kind 8: the request is cleared only if it is still the node's current one,
					// so a failure from an older request cannot reset a newer one; the pending
					// result's second slot is nulled first.
					MainThreadChecker.checkMainThread();
					CaptureNodeRequest request = (CaptureNodeRequest) this.data;
					CaptureNodeState captureNode = (CaptureNodeState) this.extra;
					if (request == (CaptureNodeRequest) captureNode.currentRequest) {
						Log3.warn("CaptureNode", "request aborted, id=" + ((CaptureNodeRequest) captureNode.currentRequest).requestId);
						MutableObjectPair pendingRequest = (MutableObjectPair) captureNode.pendingResult;
						if (pendingRequest != null) {
							pendingRequest.second = null;
						}
						captureNode.currentRequest = null;
					}
					return;
				}
            default:
				{
					// The failed buffer is dropped from the pending set, then the error is
					// reported with code 1 for a MediaCodec.CodecException and 0 for anything
					// else.
					EncoderErrorReporter encoder = ((EncoderBufferInput) this.extra).encoder;
					encoder.pendingInputBuffers.remove((EncoderInputBuffer) this.data);
					if (e instanceof MediaCodec.CodecException) {
						MediaCodec.CodecException codecException = (MediaCodec.CodecException) e;
						encoder.reportError(1, codecException.getMessage(), codecException);
					} else {
						encoder.reportError(0, e.getMessage(), e);
					}
					return;
				}
        }
    }

    @Override
    public OutputStream getOutputStream() {
        return (OutputStream) this.extra;
    }

    /**
     * The unchecked generic cast lets a checked throwable leave a method with no throws clause;
     * the RuntimeException return type lets callers write throw rethrow(t) so the compiler sees
     * that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

	public void applySplashTheme() {
		TypedValue value = new TypedValue();
		MainActivity mainActivity = (MainActivity) this.data;
		Resources.Theme theme = mainActivity.getTheme();
		theme.resolveAttribute(R.attr.windowSplashScreenBackground, value, true);
		// The icon drawable is only loaded when the animated icon attribute resolves in the
		// current theme.
		if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, value, true)) {
			SplashIconLoader.loadIconDrawable(mainActivity, value.resourceId);
		}
		theme.resolveAttribute(R.attr.splashScreenIconSize, value, true);
		// The post-splash theme is applied only when the attribute resolves to a non-zero resource
		// id, since 0 is not a valid resource.
		if (theme.resolveAttribute(R.attr.postSplashScreenTheme, value, true)) {
			int resourceId = value.resourceId;
			if (resourceId != 0) {
				mainActivity.setTheme(resourceId);
			}
		}
	}

	public void parseConstraintSet(Context context, XmlResourceParser parser) {
		ParsedConstraintSet constraintSet = new ParsedConstraintSet();
		int attributeCount = parser.getAttributeCount();
		for (int i = 0; i < attributeCount; i++) {
			String attributeName = parser.getAttributeName(i);
			String attributeValue = parser.getAttributeValue(i);
			// Only the first attribute named id is handled, and the method returns after storing
			// one set; a tag without an id attribute stores nothing.
			if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
				int identifier;
				// A value with a slash, such as "@+id/name", is looked up by the part after the
				// slash. A value without a slash skips the lookup; if it is longer than one
				// character its digits after the first character are parsed, so "?123" gives 123,
				// and a non-numeric tail throws NumberFormatException.
				if (attributeValue.contains("/")) {
					String name = attributeValue.substring(attributeValue.indexOf('/') + 1);
					identifier = context.getResources().getIdentifier(name, "id", context.getPackageName());
				} else {
					identifier = -1;
				}
				if (identifier == -1) {
					if (attributeValue.length() > 1) {
						identifier = Integer.parseInt(attributeValue.substring(1));
					} else {
						Log.e("ConstraintLayoutStates", "error in parsing id");
					}
				}
				try {
					ViewConstraint constraint = null;
					parsing:
					for (int eventType = parser.getEventType(); eventType != 1; eventType = parser.next()) {
						if (eventType == 0) {
							parser.getName();
						} else if (eventType == 2) {
							switch (parser.getName()) {
								case "Layout":
									if (constraint == null) {
										// Layout, Motion, PropertySet, Transform and custom tags
										// need an open constraint; without one a RuntimeException
										// naming the parser line is thrown and is not caught here.
										throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
									}
									constraint.layout.fillFromAttributes(context, Xml.asAttributeSet(parser));
									break;
								case "Motion":
									if (constraint == null) {
										throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
									}
									constraint.motion.fillFromAttributes(context, Xml.asAttributeSet(parser));
									break;
								case "ConstraintOverride":
									constraint = ParsedConstraintSet.parseConstraint(context, Xml.asAttributeSet(parser), true);
									break;
								case "PropertySet":
									if (constraint == null) {
										throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
									}
									constraint.propertySet.fillFromAttributes(context, Xml.asAttributeSet(parser));
									break;
								case "Transform":
									if (constraint == null) {
										throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
									}
									constraint.transform.fillFromAttributes(context, Xml.asAttributeSet(parser));
									break;
								case "Guideline":
									constraint = ParsedConstraintSet.parseConstraint(context, Xml.asAttributeSet(parser), false);
									constraint.layout.isGuideline = true;
									break;
								case "Barrier":
									constraint = ParsedConstraintSet.parseConstraint(context, Xml.asAttributeSet(parser), false);
									constraint.layout.helperType = 1;
									break;
								case "CustomAttribute":
								case "CustomMethod":
									if (constraint == null) {
										throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
									}
									ConstraintCustomAttribute.parse(context, parser, constraint.customAttributes);
									break;
								case "Constraint":
									constraint = ParsedConstraintSet.parseConstraint(context, Xml.asAttributeSet(parser), false);
									break;
								default:
									break;
							}
						} else if (eventType == 3) {
							// End tags are matched in lower case. Closing a constraint, guideline
							// or override stores it under its viewId and clears it; closing the
							// constraint set ends the loop.
							switch (parser.getName().toLowerCase(Locale.ROOT)) {
								case "guideline":
								case "constraint":
								case "constraintoverride":
									constraintSet.constraints.put(constraint.viewId, constraint);
									constraint = null;
									break;
								case "constraintset":
									break parsing;
								default:
									break;
							}
						}
					}
				} catch (XmlPullParserException e) {
					// A parse error is only printed, and whatever was collected up to that point
					// is still stored under the identifier below.
					e.printStackTrace();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
				((SparseArray) this.extra).put(identifier, constraintSet);
				return;
			}
		}
	}

	public String getPropertyFromSource(ConfigPropertySource property, String source) {
		ThreadLocal propertySource = (ThreadLocal) this.extra;
		ConfigPropertySource activeSource = (ConfigPropertySource) propertySource.get();
		// The ThreadLocal marks a lookup in progress on this thread; while it is set, a nested
		// call on the same thread skips the source, logs at debug and returns null.
		if (activeSource == null) {
			propertySource.set(property);
			try {
				return property.getProperty(source);
			} catch (Exception e) {
				LogcatLogger logger = StatusLoggerHolder.LOGGER;
				String loggerName = LogcatLogger.FQCN;
				LogLevel level = LogLevel.WARN;
				if (logger.isEnabled(level)) {
					FormattedLogMessage message = logger.messageFactory.newMessage("Failed to retrieve Log4j property {} from property source {}.", source, property, e);
					logger.logMessage(loggerName, level, null, message, message.getThrowable());
				}
			} finally {
				// The marker is cleared even when getProperty throws, so one failed lookup does
				// not block later ones on this thread.
				propertySource.remove();
			}
		}

		StatusLoggerHolder.LOGGER.debug("Recursive call to `getProperty()` from property source {}.", activeSource);
		return null;
	}

	public void unregisterCameraCallback(CameraManager.AvailabilityCallback executorCallback) {
		ExecutorAvailabilityCallback wrapper;
		// The wrapper is removed from the registry map under its lock and then disabled under its
		// own lock; a null callback skips the map and passes null on to CameraManager.
		if (executorCallback != null) {
			CameraCallbackRegistry callbackRegistry = (CameraCallbackRegistry) this.extra;
			synchronized (callbackRegistry.callbackWrappers) {
				wrapper = (ExecutorAvailabilityCallback) callbackRegistry.callbackWrappers.remove(executorCallback);
			}
		} else {
			wrapper = null;
		}

        if (wrapper != null) {
            synchronized (wrapper.lock) {
                wrapper.disabled = true;
            }
        }
		((CameraManager) this.data).unregisterAvailabilityCallback(wrapper);
	}

	@Override
	public boolean verify(byte[] bArr) {
		boolean failed;
		try {
			// Element i of the DER sequence is checked against the Signature at index i of data,
			// and null entries are skipped. Every present signature is verified even after one
			// fails, and the result is true only when none failed.
			DerSequenceElements sequence = DerSequenceElements.parse(bArr);
			failed = false;
			for (int i = 0; i != sequence.size(); i++) {
				Signature signature = ((Signature[]) this.data)[i];
				if (signature != null) {
					byte[] bitData = DerBitString.fromElement(sequence.getElement(i)).contents;
					// The first byte of a BIT STRING is its count of unused bits, so anything but
					// 0 means the data is not whole bytes.
					if (bitData[0] != 0) {
						throw new IllegalStateException("attempt to get non-octet aligned data from BIT STRING");
					}
					if (!signature.verify(DerBitStringBytes.octetsWithoutPadCount(bitData.length, bitData))) {
						failed = true;
					}
				}
			}
		} catch (SignatureException ex) {
			throw new SignatureCheckException("exception obtaining signature: " + ex.getMessage(), ex);
		}

        return !failed;
    }

    public CctBackendFactory getBackendFactory(String name) {
        // The backend map is built on the first call and cached in extra; an empty map is cached
        // too, so a missing metadata bundle is not looked up again.
        if (this.extra == null) {
            Context context = (Context) this.data;
            BaseBundle metadata;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    metadata = null;
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                            TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        metadata = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
                metadata = null;
            }
            Map backendMap;
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backendMap = Collections.EMPTY_MAP;
            } else {
                HashMap backendNames = new HashMap<>();
                for (String key : metadata.keySet()) {
                    Object value = metadata.get(key);
                    // Each metadata key starting with "backend:" maps the names in its
                    // comma-separated value to the key's text after those 8 characters. For
                    // example, key "backend:a.b.C" with value "cct, x" gives "cct" and "x", both
                    // mapped to "a.b.C"; blank names are skipped.
                    if (value instanceof String && key.startsWith("backend:")) {
                        String[] parts = ((String) value).split(",", -1);
                        for (String part : parts) {
                            String backendName = part.trim();
                            if (!backendName.isEmpty()) {
                                backendNames.put(backendName, key.substring(8));
                            }
                        }
                    }
                }
                backendMap = backendNames;
            }
            this.extra = backendMap;
        }

        String className = (String) ((Map) this.extra).get(name);
        if (className == null) {
            return null;
        }

        try {
            // A fresh instance is created through the no-argument constructor on every call; each
            // reflection failure is logged and yields null.
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
        } catch (IllegalAccessException e2) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e2);
        } catch (InstantiationException e3) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e3);
        } catch (NoSuchMethodException e4) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e4);
        } catch (InvocationTargetException e5) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e5);
        }

        return null;
    }

    /**
     * Synchronized so the first caller alone builds the copy; later changes to the HashMap in data
     * are not seen, because the unmodifiable copy is kept in extra.
     */
    public synchronized Map getBackendMap() {
        if (this.extra == null) {
            this.extra = Collections.unmodifiableMap(new HashMap<>((HashMap) this.data));
        }
        return (Map) this.extra;
    }

    public void openCamera2(String str, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraAccessFailure {
        Objects.requireNonNull(executor);
        Objects.requireNonNull(stateCallback);
        // Wrapping the callback sends its events through the given executor, while CameraManager
        // posts to the registry's handler.
        ExecutorCameraStateCallback wrappedCallback = new ExecutorCameraStateCallback(executor, stateCallback);
        CameraCallbackRegistry callbackRegistry = (CameraCallbackRegistry) this.extra;
        try {
            ((CameraManager) this.data).openCamera(str, wrappedCallback, callbackRegistry.handler);
        } catch (CameraAccessException e) {
            throw new CameraAccessFailure(e);
        }
    }

	public void readEditTextAttributes(AttributeSet attributeSet, int i) {
		boolean z;
		z = true;
		// emojiCompatEnabled defaults to true when the attribute is absent; the typed array is
		// recycled in finally, before the flag goes to setTorchEnabled, which toggles the emoji
		// text watcher.
		TypedArray typedArrayObtainStyledAttributes = ((EditText) this.data).getContext().obtainStyledAttributes(attributeSet, R.styleable.AppCompatTextView, i, 0);
		try {
			if (typedArrayObtainStyledAttributes.hasValue(R.styleable.AppCompatTextView_emojiCompatEnabled)) {
				z = typedArrayObtainStyledAttributes.getBoolean(R.styleable.AppCompatTextView_emojiCompatEnabled, true);
			}
		} finally {
			typedArrayObtainStyledAttributes.recycle();
		}
		setTorchEnabled(z);
	}

	public Set getCameraIdList() throws CameraAccessFailure {
		return Collections.EMPTY_SET;
	}

	public KeyListener wrapKeyListener(KeyListener keyListener) {
		// NumberKeyListener and already-wrapped EmojiDeleteKeyListener listeners pass through unchanged, and null
		// stays null.
		if (!(keyListener instanceof NumberKeyListener)) {
			if (keyListener instanceof EmojiDeleteKeyListener) {
				return keyListener;
			}
			if (keyListener == null) {
				return null;
			}
			if (keyListener instanceof NumberKeyListener) {
				return keyListener;
			}
			return new EmojiDeleteKeyListener(keyListener);
		}
		return keyListener;
	}

	public void registerCameraCallback(Executor executor, CameraManager.AvailabilityCallback executorCallback) {
		// A null executor throws IllegalArgumentException through throwIllegalArgument.
		if (executor != null) {
			CameraCallbackRegistry callbackRegistry = (CameraCallbackRegistry) this.extra;
			ExecutorAvailabilityCallback wrapper;
			synchronized (callbackRegistry.callbackWrappers) {
				// One wrapper is kept per callback, so registering the same callback again reuses
				// the first wrapper, and its first executor, and unregisterCameraCallback can find
				// it again.
				wrapper = (ExecutorAvailabilityCallback) callbackRegistry.callbackWrappers.get(executorCallback);
				if (wrapper == null) {
					wrapper = new ExecutorAvailabilityCallback(executor, executorCallback);
					callbackRegistry.callbackWrappers.put(executorCallback, wrapper);
				}
			}

			((CameraManager) this.data).registerAvailabilityCallback(wrapper, callbackRegistry.handler);
			return;
		}
		CheckFailures.throwIllegalArgument("executor was null");
	}

    /**
     * CameraAccessException is rethrown as CameraAccessFailure, as in openCamera2.
     */
    public CameraCharacteristics getCameraCharacteristics2(String str) throws CameraAccessFailure {
        try {
            return ((CameraManager) this.data).getCameraCharacteristics(str);
        } catch (CameraAccessException e) {
            throw new CameraAccessFailure(e);
        }
    }

	public EmojiDeleteInputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
		EmojiEditSupport emojiHelper = (EmojiEditSupport) this.extra;
		InputConnection wrapped;
		// A null connection stays null; the EditText wrapped by a new connection comes from the
		// first slot of the helper's parts.
		if (inputConnection == null) {
			wrapped = null;
		} else {
			MutableObjectPair helperInternal = (MutableObjectPair) emojiHelper.parts;
			// An existing EmojiDeleteInputConnection is returned as is, so a connection is never wrapped twice.
			wrapped = !(inputConnection instanceof EmojiDeleteInputConnection)
					? new EmojiDeleteInputConnection(editorInfo, inputConnection, (EditText) helperInternal.first)
					: inputConnection;
		}
		return (EmojiDeleteInputConnection) wrapped;
	}

	public boolean markReminderCompleted(long originalGeneration, String reminderKey, String completionProofId) {
		synchronized (lock) {
			LinkedHashMap reminders = loadReminders();
			CaptureSchedule completedReminder = (CaptureSchedule) reminders.get(reminderKey);
			// Completion only succeeds for a stored, not yet completed reminder whose generation
			// matches the caller's. For example, a caller holding generation 3 gets false once
			// addReminder has moved the reminder to 4.
			if (completedReminder != null && !completedReminder.completed) {
				long generation = completedReminder.generation;
				if (generation == originalGeneration) {
					// The replacement keeps the target, note, schedule and creation time, bumps
					// the generation by one, sets completed, and records the completion time and
					// proof id.
					reminders.put(reminderKey, new CaptureSchedule(completedReminder.targetType, completedReminder.targetId,
							completedReminder.note, completedReminder.scheduledLocal, generation + 1, completedReminder.createdAtMillis,
							true, 0L, completedReminder.captureOnComplete, System.currentTimeMillis(), completionProofId));
					saveReminders(reminders);
					Context context = (Context) this.data;
					UniqueWorkCanceller.forContext(context).cancelUniqueWork("proof-reminder-" + Integer.toHexString(reminderKey.hashCode()) + "-" + reminderKey);
					AppNotifications notifications = new AppNotifications(context);
					// Keeps the low 24 bits of the key's hash and sets the high byte to 0x52; for
					// a hash of 0x12345678 the id is 0x52345678. cancelReminder uses the same
					// formula.
					int notificationId = (reminderKey.hashCode() & 0xffffff) | 0x52000000;
					notifications.notificationManager.cancel(null, notificationId);
					ProofReminderWidgetProvider.refreshWidgets((Context) this.data);
					return true;
				}
			}

			return false;
		}
	}

	public void cancelReminder(String reminderKey) {
		synchronized (lock) {
			LinkedHashMap reminders = loadReminders();
			// Preferences are rewritten only when a reminder was removed, but the work, the
			// notification and the widgets are handled even when no reminder was stored.
			if (reminders.remove(reminderKey) != null) {
				saveReminders(reminders);
			}

			Context context = (Context) this.data;
			UniqueWorkCanceller.forContext(context).cancelUniqueWork("proof-reminder-" + Integer.toHexString(reminderKey.hashCode()) + "-" + reminderKey);
			AppNotifications notifications = new AppNotifications(context);
			int notificationId = (reminderKey.hashCode() & 0xffffff) | 0x52000000;
			notifications.notificationManager.cancel(null, notificationId);
			ProofReminderWidgetProvider.refreshWidgets((Context) this.data);
		}
	}

	public CaptureSchedule getReminder(String reminderKey) {
		synchronized (lock) {
			// Returns completed reminders too; getActiveReminder is the variant that drops them.
			return (CaptureSchedule) loadReminders().get(reminderKey);
		}
	}

	public CaptureSchedule getActiveReminder(String entityType, String entityId) {
		CaptureSchedule reminder;
		synchronized (lock) {
			// Keys have the form "type:id", the same one addReminder builds; a missing or
			// completed reminder yields null.
			reminder = (CaptureSchedule) loadReminders().get(entityType + ":" + entityId);
			if (reminder == null || reminder.completed) {
				reminder = null;
			}
		}
		return reminder;
	}

	public ExportState loadCompletionCapture() {
		// A missing or blank value, a missing reminderKey or generation, a blank key or a
		// generation below 1 all give null; malformed JSON is swallowed the same way.
		// startedAtMillis defaults to the current time when absent.
		String string = ((SharedPreferences) extra).getString("completion_capture_json", null);
		if (string != null && !string.trim().isEmpty()) {
			try {
				JSONObject jSONObject = new JSONObject(string);
				String reminderKey = jSONObject.getString("reminderKey");
				long generation = jSONObject.getLong("generation");
				if (!reminderKey.trim().isEmpty() && generation >= 1L) {
					return new ExportState(reminderKey, generation, jSONObject.optString("sourceProofId", null), jSONObject.optString("savedProofId", null), jSONObject.optLong("startedAtMillis", System.currentTimeMillis()));
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	public LinkedHashMap loadReminders() {
		LinkedHashMap linkedHashMap = new LinkedHashMap<>();
		try {
			// With nothing stored the default "[]" gives an empty map. Entries fromJson rejects
			// are skipped, a later entry with an existing key replaces its value but keeps its
			// place, and a parse failure returns whatever was read before it.
			JSONArray jSONArray = new JSONArray(((SharedPreferences) this.extra).getString("reminders_json", "[]"));
			for (int i = 0; i < jSONArray.length(); i++) {
				CaptureSchedule reminder = CaptureSchedule.fromJson(jSONArray.optJSONObject(i));
				if (reminder != null) {
					linkedHashMap.put(reminder.key(), reminder);
				}
			}
		} catch (Exception e) {
		}
		return linkedHashMap;
	}

	public ArrayList getAllReminders() {
		synchronized (lock) {
			// The copy is taken under the lock, so callers iterate a snapshot that later writes do
			// not change.
			return new ArrayList<>(loadReminders().values());
		}
	}

	public ArrayList getPendingReminders() {
		ArrayList pendingReminders = new ArrayList<>();
		Iterator it = getAllReminders().iterator();

		while (it.hasNext()) {
			CaptureSchedule reminder = (CaptureSchedule) it.next();
			if (!reminder.completed) {
				pendingReminders.add(reminder);
			}
		}

		// Only incomplete reminders remain, sorted with the key function given by
		// ReminderTimeKey(20).
		pendingReminders.sort(Comparator.comparing(new ReminderTimeKey(20)));
		return pendingReminders;
	}

	public static FilePair acquireFileLock(Context context) {
		FileChannel channel = null;
		FileLock fileLock = null;
		try {
			File file = new File(context.getFilesDir(), "generatefid.lock");
			// channel.lock() blocks until no other process holds the lock on this file.
			channel = new RandomAccessFile(file, "rw").getChannel();
			fileLock = channel.lock();
			return new FilePair(10, channel, fileLock, false);
		} catch (IOException | Error | OverlappingFileLockException e) {
			Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
			if (fileLock != null) {
				try {
					fileLock.release();
				} catch (IOException ignored) {
				}
			}
			if (channel != null) {
				try {
					channel.close();
				} catch (IOException ignored) {
				}
			}
			return null;
		}
	}

	/**
	 * The lock is released before its channel is closed; failures are only logged.
	 */
	public void releaseFileLock() {
	try {
		((FileLock) this.extra).release();
		((FileChannel) this.data).close();
	} catch (IOException e) {
		Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
	}
	}

	public void logMediaSituation(String media, String situation, boolean capture) {
		// The media reminder is cancelled in every case; the situation reminder only when capture
		// is true and a situation is given.
		cancelReminder("media:" + media);
		if (capture && situation != null) {
			cancelReminder("situation:".concat(situation));
		}
	}

	public CaptureSchedule addReminder(String targetType, String targetId, String label, LocalDateTime dueAt, boolean recurring) {
		CaptureSchedule reminder;
		synchronized (lock) {
			LinkedHashMap reminders = loadReminders();
			String key = targetType + ":" + targetId;
			CaptureSchedule existing = (CaptureSchedule) reminders.get(key);
			// Re-adding an existing key bumps its generation and keeps its creation time; a new
			// key starts at generation 1. For example, an existing generation 2 becomes 3, so a
			// completion still holding 2 is rejected.
			long generation = existing != null ? existing.generation + 1 : 1L;
			long createdAtMillis = existing == null ? System.currentTimeMillis() : existing.createdAtMillis;
			reminder = new CaptureSchedule(targetType, targetId, label, dueAt, generation, createdAtMillis, false, 0L, recurring, 0L, null);
			reminders.put(key, reminder);
			saveReminders(reminders);
			ReminderScheduler.schedule((Context) this.data, reminder);
			ProofReminderWidgetProvider.refreshWidgets((Context) this.data);
		}
        return reminder;
	}

	/**
	 * Stores the pending completion capture: a comparison capture started on the source proof of
	 * the reminder with this key and generation, which saveCompletionCapture gives its saved proof.
	 */
	public void startCompletionCapture(String reminderKey, long generation, String sourceProofId) {
		// Replaces any earlier pending capture and commits synchronously; a JSON error is
		// swallowed, in which case nothing is written.
		try {
			((SharedPreferences) extra).edit().putString("completion_capture_json", new JSONObject().put("reminderKey", reminderKey)
					.put("generation", generation).put("sourceProofId", sourceProofId)
					.put("startedAtMillis", System.currentTimeMillis()).toString()).commit();
		} catch (Exception e) {
		}
	}

	/** Forgets the pending completion capture once its reminder is completed. */
	public void clearCompletionCapture() {
		((SharedPreferences) extra).edit().remove("completion_capture_json").commit();
	}

	/**
	 * Does nothing when no valid capture is pending. The record is rebuilt from scratch, so a null
	 * proofId leaves out any savedProofId stored before.
	 */
	public void saveCompletionCapture(String proofId) {
		ExportState exportState = loadCompletionCapture();
		if (exportState != null) {
			try {
				SharedPreferences.Editor edit = ((SharedPreferences) extra).edit();
				String key = exportState.reminderKey;
				long generation = exportState.generation;
				String sourceProofId = exportState.sourceProofId;
				long startedAtMillis = exportState.startedAtMillis;
				JSONObject jSONObjectPut = new JSONObject().put("reminderKey", key).put("generation", generation).put("startedAtMillis", startedAtMillis);
				if (sourceProofId != null) {
					jSONObjectPut.put("sourceProofId", sourceProofId);
				}

				if (proofId != null) {
					jSONObjectPut.put("savedProofId", proofId);
				}

				edit.putString("completion_capture_json", jSONObjectPut.toString()).commit();
			} catch (Exception e) {
			}
		}
	}

	public void saveReminders(LinkedHashMap reminders) {
		JSONArray jSONArray = new JSONArray();
		Iterator it = reminders.values().iterator();
		while (it.hasNext()) {
			try {
				// A record whose toJson throws is left out, and the array written replaces the
				// whole stored list; commit writes synchronously.
				jSONArray.put(((CaptureSchedule) it.next()).toJson());
			} catch (Exception e) {
			}
		}

		((SharedPreferences) this.extra).edit().putString("reminders_json", jSONArray.toString()).commit();
	}

	public void setTorchEnabled(boolean enabled) {
		// Requires the kind 3 layout: the watcher is the second slot of the EmojiEditSupport
		// parts.
		EmojiInputWatcher textWatcher = (EmojiInputWatcher) ((MutableObjectPair) ((EmojiEditSupport) this.extra).parts).second;
		// Does nothing when the state is unchanged. Otherwise any pending init callback is removed
		// from EmojiCompat's list under its write lock, and enabling reprocesses the current text
		// with the current load state.
		if (textWatcher.enabled != enabled) {
			if (textWatcher.initCallback != null) {
				EmojiCompatAccess emojiCompat = EmojiCompatAccess.getInstance();
				EditTextEmojiInitCallback initCallback = textWatcher.initCallback;
				ConditionChecks.checkNotNull("initCallback cannot be null", initCallback);
				ReentrantReadWriteLock initLock = emojiCompat.initLock;
				initLock.writeLock().lock();
				try {
					emojiCompat.initCallbacks.remove(initCallback);
				} finally {
					initLock.writeLock().unlock();
				}
			}

			textWatcher.enabled = enabled;
			if (enabled) {
				EmojiInputWatcher.processAfterLoad(textWatcher.editText, EmojiCompatAccess.getInstance().getLoadState());
			}
		}
	}

	public void setPreDrawListener(SplashKeepCondition condition) {
		// The condition replaces the SplashHoldFlag in extra, and the content view's pre-draw
		// listener receives this instance.
		this.extra = condition;
		MainActivity mainActivity = (MainActivity) this.data;
		View viewFindViewById = mainActivity.findViewById(android.R.id.content);
		viewFindViewById.getViewTreeObserver().addOnPreDrawListener(new SplashScreenPreDrawListener(this, viewFindViewById, 1));
	}

	@Override
	public String toString() {
		switch (this.kind) {
			case 24:
				{
					StrengthVariable variable = (StrengthVariable) this.data;
					String text = "[ ";
					if (variable != null) {
						// Kind 24 lists the nine entries of strengthVector between brackets; a
						// null variable skips the loop.
						for (int i = 0; i < 9; i++) {
							text = StringBuilderFactory.startingWith(text).append(((StrengthVariable) this.data).strengthVector[i]).append(" ").toString();
						}
					}
					return StringPairBuilder.of(text, "] ").append((StrengthVariable) this.data).toString();
				}
			default:
				return super.toString();
		}
	}
}
