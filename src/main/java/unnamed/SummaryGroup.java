package unnamed;

import java.util.ArrayList;

/** A situation shown as one gallery row: its id, name and the proofs in it. */
public final class SummaryGroup {
    public final String id;
    public final String name;
    public final ArrayList<MediaSummary> summaries = new ArrayList<>();

    public SummaryGroup(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
