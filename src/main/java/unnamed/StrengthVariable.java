package unnamed;

import java.util.Arrays;

/** A solver variable with the 9 strength values it is printed with (strengthVector). */
public final class StrengthVariable {
    public final float[] strengthVector = new float[9];
    public final String name;

    public StrengthVariable(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name + Arrays.toString(strengthVector);
    }
}
