package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;

import java.io.File;

/** The video proof view on the camera screen: a media3 player view and the player behind it. */
public final class UploadState extends FrameLayout {
    public final PlaybackEngine player;
    public final PlayerView playerView;

    public UploadState(Context context) {
        super(context);
        player = new PlaybackEngine(context);
        playerView = new PlayerView(context);
        addView(playerView, new LayoutParams(-1, -1));
    }

    public void open(File file) {
        player.open(file);
        playerView.setPlayer(player.player());
    }

    /** Hidden (another page, the camera or the gallery), the video stops playing. */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE && playerView.getPlayer() != null) {
            playerView.getPlayer().pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        playerView.setPlayer(null);
        player.release();
        super.onDetachedFromWindow();
    }
}
