package unnamed;

import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the tracks of one kind (trackKind 0 audio, other kinds text) in the settings popup. A pick
 * updates the settings row's sub text (owner) and closes the popup (host).
 */
public final class TrackOptionAdapter {
    /** The settings list: sub texts shown under each settings row. */
    public static final class SettingsAdapter {
        public final String[] subTexts;

        public SettingsAdapter(int rows) {
            this.subTexts = new String[rows];
        }
    }

    /** The control view the adapter belongs to. */
    public static final class Panel {
        public final SettingsAdapter settingsAdapter;
        public final PopupWindow settingsWindow;

        public Panel(SettingsAdapter settingsAdapter, PopupWindow settingsWindow) {
            this.settingsAdapter = settingsAdapter;
            this.settingsWindow = settingsWindow;
        }
    }

    public final int trackKind;
    public final Panel owner;
    public final Panel host;
    public final List<TrackOption> tracks = new ArrayList<>();

    public TrackOptionAdapter(int trackKind, Panel panel) {
        this.trackKind = trackKind;
        this.owner = panel;
        this.host = panel;
    }
}
