package unnamed;

/** A process of the app in a crash report (see ProcessDetailsImpl). */
public abstract class ProcessDetails {
}
