/*
 * Tracks this player's audio focus and asks the platform AudioManager for it or gives it up; the
 * AudioManager is fetched through a memoized supplier built around the given context. requestFocus
 * decides from the output state, the configured focusType and the active flag whether to release
 * focus, report the current state or make a real request. It builds one focus request on first
 * need and reuses it afterwards. Focus change callbacks from that request are posted on a Handler
 * for the given looper. Every state change goes through setFocusState, which also keeps the volume
 * multiplier in step and tells the listener when it changes.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

/** Controls audio focus based on the audio focus requester. */
public final class AudioFocusController {
    public final Supplier2 audioManagerProvider;
    public final Handler handler;

    /**
     * May be null; setFocusState then skips the notification.
     */
    public CaptureController listener;

    /**
     * Starts at 0 and is only changed through setFocusState.
     */
    public int focusState;
    public int focusType;
    public FocusRequestHolder focusRequestHolder;
    public AudioAttributesHolder audioAttributes;
    public float volumeMultiplier = 1.0f;

    public AudioFocusController(Context context, Looper looper, CaptureController listener) {
        this.audioManagerProvider = MemoizedSuppliers.memoize(new LazyServiceFactory(context, 0));
        this.listener = listener;
        this.handler = new Handler(looper);
        this.focusState = 0;
    }

    public void abandonFocus() {
        // Abandoning is skipped in states 0 and 1 and before any request has been built.
        if (focusState != 1 && focusState != 0 && focusRequestHolder != null) {
            ((AudioManager) audioManagerProvider.get()).abandonAudioFocusRequest(focusRequestHolder.request);
        }
    }

    public void setFocusState(int newState) {
        if (this.focusState == newState) {
            return;
        }
        this.focusState = newState;

        // Only state 4 ducks the volume. For example, going from 4 to 2 turns 0.2 back into 1.0
        // and sends message 34. Going from 1 to 2 leaves 1.0 unchanged and sends nothing.
        float newMultiplier = (newState == 4) ? 0.2f : 1.0f;
        if (this.volumeMultiplier != newMultiplier) {
            this.volumeMultiplier = newMultiplier;
            CaptureController listener = this.listener;
            if (listener != null) {
                listener.messageHandler.sendEmpty(34);
            }
        }
    }

    public int requestFocus(int outputAudioState, boolean active) {
        // If the output state is 1 or focusType is anything but 1, focus is released, the state
        // resets to 0 and the caller gets 1.
        if (!(outputAudioState != 1 && (this.focusType == 1))) {
            abandonFocus();
            setFocusState(0);
            return 1;
        } else if (!active) {
            // When not active, the AudioManager is not touched: state 1 maps to -1, state 3 maps
            // to 0, and every other state maps to 1.
            if (this.focusState == 1) return -1;
            if (this.focusState == 3) return 0;
            return 1;
        } else if (this.focusState == 2) {
            return 1;
        } else {
            if (this.focusRequestHolder == null) {
                FocusRequestBuilder builder = null;
                if (this.focusRequestHolder == null) {
                    builder = new FocusRequestBuilder();
                    builder.attributes = AudioAttributesHolder.DEFAULT;
                    builder.focusGain = this.focusType;
                } else {
                    builder = new FocusRequestBuilder();
                    builder.focusGain = this.focusRequestHolder.focusGain;
                    builder.attributes = this.focusRequestHolder.audioAttributes;
                }
                // audioAttributes must be set before the first active request, or this throws
                // NullPointerException and no request is built.
                builder.attributes = Objects.requireNonNull(this.audioAttributes);
                builder.pauseOnDuck = true;
                this.focusRequestHolder = new FocusRequestHolder(
                        builder.focusGain, // focus gain
                        new FocusChangeListener(this), // focus change listener
                        this.handler, // handler
                        (AudioAttributesHolder) builder.attributes, // audio attributes
                        builder.pauseOnDuck // pause on duck
                );
            }

            AudioManager audioManager = (AudioManager) audioManagerProvider.get();

            int requestAudioFocus = audioManager
                    .requestAudioFocus(this.focusRequestHolder.request);
            // Results 1 and 2 both count as granted (state 2, return 1); any other result records
            // state 1 and returns -1.
            if (requestAudioFocus != 1 && requestAudioFocus != 2) {
                setFocusState(1);
                return -1;
            } else {
                setFocusState(2);
                return 1;
            }
        }
    }
}
