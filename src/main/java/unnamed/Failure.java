/*
 * Value object whose output data is always ConfigDefaults2.DEFAULT at construction; equality and
 * hashing use only that data and the exact class.
 */
package unnamed;

public final class Failure extends SessionStateFactory {
    public final ConfigDefaults2 outputData;

    public Failure() {
        super();
        ConfigDefaults2 defaults = ConfigDefaults2.DEFAULT;
        outputData = defaults;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class clazz = o.getClass();
            // Requires the exact class, so other SessionStateFactory types never equal this one.
            if (Failure.class == clazz) {
                Failure other = (Failure) o;
                return outputData.equals(other.outputData);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Class-name hash times 31 plus the data's hash, matching equals.
        int classHash = Failure.class.getName().hashCode() * 31;
        return outputData.hashCode() + classHash;
    }

    @Override
    public final String toString() {
        return "Failure {mOutputData=" + outputData + "}";
    }
}
