package unnamed;

/** The application part of a crash report event (see ApplicationInfo2). */
public abstract class ApplicationInfoBase {
}
