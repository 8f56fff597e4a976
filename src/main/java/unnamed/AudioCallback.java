package unnamed;

/** Marks a receiver of audio stream data, stored as a stream's callback. */
public interface AudioCallback {
}
