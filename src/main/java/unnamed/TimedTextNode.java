package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * One node of a timed-text (TTML) document: an element such as "p", "span", "br" or "div", or an
 * anonymous text node. A node is active between its start and end times; an unset time
 * (Long.MIN_VALUE + 1) leaves that side open. Text of paragraphs is gathered per region, and the
 * span each node covers there is remembered so that its styles can be applied afterwards.
 */
public final class TimedTextNode {
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public final String tag;
    public final String text;
    public final boolean isTextNode;
    public final long startTimeUs;
    public final long endTimeUs;
    public final String[] styleIds;
    /** The region of this node; children without their own region inherit it. */
    public final String regionId;
    /** The image shown by a "div" node, or null. */
    public final String imageId;
    private final List<TimedTextNode> children;
    private final HashMap<String, Integer> startsByRegion = new HashMap<>();
    private final HashMap<String, Integer> endsByRegion = new HashMap<>();

    public TimedTextNode(String tag, String text, long startTimeUs, long endTimeUs, String[] styleIds,
            String regionId, String imageId, List<TimedTextNode> children) {
        this.tag = tag;
        this.text = text;
        this.isTextNode = tag == null;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.styleIds = styleIds != null ? styleIds : new String[0];
        this.regionId = regionId != null ? regionId : "";
        this.imageId = imageId;
        this.children = children != null ? children : new ArrayList<>();
    }

    private boolean isActive(long timeUs) {
        boolean afterStart = startTimeUs == TIME_UNSET || startTimeUs <= timeUs;
        boolean beforeEnd = endTimeUs == TIME_UNSET || timeUs < endTimeUs;
        return afterStart && beforeEnd;
    }

    private String resolveRegion(String inheritedRegion) {
        return regionId.isEmpty() ? inheritedRegion : regionId;
    }

    /** Adds the start and end times of paragraphs, their content and image divs. */
    public void collectEventTimes(TreeSet<Long> out, boolean descendantOfParagraph) {
        boolean isParagraph = "p".equals(tag);
        boolean isImageDiv = "div".equals(tag) && imageId != null;
        if (descendantOfParagraph || isParagraph || isImageDiv) {
            if (startTimeUs != TIME_UNSET) {
                out.add(startTimeUs);
            }
            if (endTimeUs != TIME_UNSET) {
                out.add(endTimeUs);
            }
        }
        for (TimedTextNode child : children) {
            child.collectEventTimes(out, descendantOfParagraph || isParagraph);
        }
    }

    /** Adds a (region, image id) pair for every image div active at timeUs. */
    public void collectImages(long timeUs, String inheritedRegion, List out) {
        if (!isActive(timeUs)) {
            return;
        }
        String region = resolveRegion(inheritedRegion);
        if ("div".equals(tag) && imageId != null) {
            out.add(new Pair<>(region, imageId));
            return;
        }
        for (TimedTextNode child : children) {
            child.collectImages(timeUs, region, out);
        }
    }

    /**
     * Appends the text active at timeUs to the cue builder of its region, creating builders as
     * needed. A "br" is a line break and each paragraph ends with one.
     */
    public void collectText(long timeUs, boolean descendantOfParagraph, String inheritedRegion, Map out) {
        startsByRegion.clear();
        endsByRegion.clear();
        if (!isActive(timeUs)) {
            return;
        }
        String region = resolveRegion(inheritedRegion);
        if (isTextNode && descendantOfParagraph) {
            builderFor(region, out).append(text);
            return;
        }
        if ("br".equals(tag) && descendantOfParagraph) {
            builderFor(region, out).append('\n');
            return;
        }
        for (Object entry : out.entrySet()) {
            Map.Entry<String, SubtitleCueBuilder> e = (Map.Entry<String, SubtitleCueBuilder>) entry;
            startsByRegion.put(e.getKey(), e.getValue().text.length());
        }
        boolean isParagraph = "p".equals(tag);
        for (TimedTextNode child : children) {
            child.collectText(timeUs, descendantOfParagraph || isParagraph, region, out);
        }
        if (isParagraph) {
            SpannableStringBuilder builder = builderFor(region, out);
            int length = builder.length();
            if (length > 0 && builder.charAt(length - 1) != '\n') {
                builder.append('\n');
            }
        }
        for (Object entry : out.entrySet()) {
            Map.Entry<String, SubtitleCueBuilder> e = (Map.Entry<String, SubtitleCueBuilder>) entry;
            endsByRegion.put(e.getKey(), e.getValue().text.length());
        }
    }

    private static SpannableStringBuilder builderFor(String region, Map out) {
        SubtitleCueBuilder cue = (SubtitleCueBuilder) out.get(region);
        if (cue == null) {
            cue = new SubtitleCueBuilder();
            cue.text = new SpannableStringBuilder();
            out.put(region, cue);
        }
        return (SpannableStringBuilder) cue.text;
    }

    /**
     * Applies this node's styles over the text it produced in each region, then its children's.
     * A style is a character span (looked up by id in styles); ids with no span are skipped.
     */
    public void applyStyles(long timeUs, Map styles, Map regions, String inheritedRegion, Map out) {
        if (!isActive(timeUs)) {
            return;
        }
        String region = resolveRegion(inheritedRegion);
        for (Map.Entry<String, Integer> end : endsByRegion.entrySet()) {
            Integer start = startsByRegion.get(end.getKey());
            int from = start != null ? start : 0;
            int to = end.getValue();
            SubtitleCueBuilder cue = (SubtitleCueBuilder) out.get(end.getKey());
            if (cue == null || from >= to) {
                continue;
            }
            SpannableStringBuilder builder = (SpannableStringBuilder) cue.text;
            for (String styleId : styleIds) {
                Object style = styles.get(styleId);
                if (style instanceof CharacterStyle) {
                    builder.setSpan(CharacterStyle.wrap((CharacterStyle) style), from, to,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        for (TimedTextNode child : children) {
            child.applyStyles(timeUs, styles, regions, region, out);
        }
    }
}
