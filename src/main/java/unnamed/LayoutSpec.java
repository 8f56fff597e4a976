/*
 * Value holder for a layout description whose constructor normalizes its inputs: widths are
 * clamped, tags trimmed and filtered, hint trimmed. copy rebuilds through the same constructor, so
 * the copy gets its own tags list.
 */
package unnamed;

import java.util.ArrayList;

public final class LayoutSpec {
    public final String id;
    public String title;
    public String subtitle;
    public int minWidth;
    public int maxWidth;

    public final ArrayList<String> tags = new ArrayList<>();
    public String hint = "";

    public boolean enabled = false;

    public int countA = 0;
    public int countB = 0;
    public int countC = 0;
    public int countD = 0;

    public LayoutSpec (String id, String title, String subtitle, int minWidth, int maxWidth, ArrayList tags, String hint, boolean enabled, int countA, int countB, int countC, int countD){
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        // Negative minWidth becomes 0 and maxWidth is raised to at least minWidth; min -5, max 3
        // gives 0 and 3, while min 10, max 4 gives 10 and 10.
        this.minWidth = Math.max(0, minWidth);
        this.maxWidth = Math.max(this.minWidth, maxWidth);

        // Keep only non-empty trimmed tags
        for (Object obj : tags) {
            // Each element must be a String or null; anything else throws ClassCastException here.
            String raw = (String) obj;
            String t = raw != null ? raw.trim() : null;
            if (t != null && !t.isEmpty()) this.tags.add(t);
        }
        // A null hint is stored as the empty string.
        this.hint = hint != null ? hint.trim() : "";
        this.enabled = enabled;
        this.countA = countA;
        this.countB = countB;
        this.countC = countC;
        this.countD = countD;
    }

    // Returns a copy of this spec
    public final LayoutSpec copy() {
        return new LayoutSpec(this.id, this.title, this.subtitle, this.minWidth, this.maxWidth, this.tags, this.hint, this.enabled, this.countA, this.countB, this.countC, this.countD);
    }
}
