package unnamed;

import android.media.AudioManager;

/**
 * Turns audio focus changes into controller states: gain 2, transient loss 3, loss that may duck
 * 4, and a permanent loss abandons the request (state 1).
 */
public final class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusController controller;

    public FocusChangeListener(AudioFocusController controller) {
        this.controller = controller;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                controller.setFocusState(2);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                controller.setFocusState(3);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                controller.setFocusState(4);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                controller.abandonFocus();
                controller.setFocusState(1);
                break;
            default:
                break;
        }
    }
}
