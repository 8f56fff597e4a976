package unnamed;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

/** An audio focus request with the values it was built from. */
public final class FocusRequestHolder {
    public final int focusGain;
    public final AudioAttributesHolder audioAttributes;
    public final boolean pauseOnDuck;
    public final AudioFocusRequest request;

    public FocusRequestHolder(int focusGain, AudioManager.OnAudioFocusChangeListener listener, Handler handler,
            AudioAttributesHolder audioAttributes, boolean pauseOnDuck) {
        this.focusGain = focusGain;
        this.audioAttributes = audioAttributes;
        this.pauseOnDuck = pauseOnDuck;
        this.request = new AudioFocusRequest.Builder(focusGain)
                .setAudioAttributes(audioAttributes.toPlatform())
                .setWillPauseWhenDucked(pauseOnDuck)
                .setOnAudioFocusChangeListener(listener, handler)
                .build();
    }
}
