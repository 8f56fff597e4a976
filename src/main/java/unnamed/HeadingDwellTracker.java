package unnamed;

import java.util.EnumMap;

/** Accumulates how long the phone pointed into each step's sector while that step was current. */
public final class HeadingDwellTracker {
    public final EnumMap<ScanStep, Long> dwellMs = new EnumMap<>(ScanStep.class);
    private final HeadingMath math = new HeadingMath();
    private long lastTime = -1L;

    public final void record(float heading, ScanStep step, long now) {
        if (step == null) {
            lastTime = now;
            return;
        }
        int index = SideSteps.HEADING_ORDER.indexOf(step);
        boolean inSector = index >= 0 && Math.abs(HeadingMath.delta(index * 45f, heading)) <= math.tolerance;
        if (lastTime >= 0L && inSector) {
            long elapsed = Math.max(0L, now - lastTime);
            Long current = dwellMs.get(step);
            dwellMs.put(step, (current == null ? 0L : current) + elapsed);
        }
        lastTime = now;
    }
}
