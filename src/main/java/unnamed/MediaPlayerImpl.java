package unnamed;

import androidx.media3.common.Player;

/**
 * A media player whose track selection limits can be read and replaced; the size limit is applied
 * to the underlying player's track selection parameters.
 */
public class MediaPlayerImpl extends BaseMediaPlayer {
    private SelectionParameters selectionParameters;

    public MediaPlayerImpl(Player player, SelectionParameters initial) {
        super(player);
        this.selectionParameters = initial;
    }

    public SelectionParameters getSelectionParameters() {
        return selectionParameters;
    }

    public void setSelectionParameters(SelectionParameters parameters) {
        this.selectionParameters = parameters;
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                .setMaxVideoSize(parameters.maxWidth, parameters.maxHeight)
                .build());
    }
}
