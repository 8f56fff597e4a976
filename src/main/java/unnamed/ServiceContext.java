package unnamed;

/** A component of the measurement runtime that can read its clock. */
public interface ServiceContext {

    Clock clock();
}
