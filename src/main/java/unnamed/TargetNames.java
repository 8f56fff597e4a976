package unnamed;

/** Names a surface target mask for logs: 1 PREVIEW, 2 VIDEO_CAPTURE, 4 IMAGE_CAPTURE, joined by "|". */
public final class TargetNames {
    private TargetNames() {
    }

    public static String describe(int targets) {
        StringBuilder names = new StringBuilder();
        String[] labels = {"PREVIEW", "VIDEO_CAPTURE", "IMAGE_CAPTURE"};
        for (int bit = 0; bit < labels.length; bit++) {
            if ((targets & (1 << bit)) != 0) {
                if (names.length() > 0) {
                    names.append('|');
                }
                names.append(labels[bit]);
            }
        }
        return names.length() == 0 ? "UNKNOWN(" + targets + ")" : names.toString();
    }
}
