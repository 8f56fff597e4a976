package unnamed;

/** A detected object of a COCO class (2 car, 5 bus, 7 truck). */
public class DetectedObject {
    public final int classId;

    public DetectedObject(int classId) {
        this.classId = classId;
    }
}
