package unnamed;

/** A crash report event (see CrashEventValue for its fields). */
public abstract class CrashEvent {
}
