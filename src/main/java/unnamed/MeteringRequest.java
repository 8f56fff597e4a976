package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A focus and metering request: AF, AE and AWB points and when to cancel it automatically. */
public final class MeteringRequest {
    public final Object afPoints;
    public final Object aePoints;
    public final Object awbPoints;
    /** 0 or less means never. */
    public final long autoCancelDurationMs;

    public MeteringRequest(List afPoints, List aePoints, List awbPoints, long autoCancelDurationMs) {
        this.afPoints = new ArrayList<>(afPoints);
        this.aePoints = new ArrayList<>(aePoints);
        this.awbPoints = new ArrayList<>(awbPoints);
        this.autoCancelDurationMs = autoCancelDurationMs;
    }
}
