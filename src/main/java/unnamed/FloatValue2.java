/*
 * Holds a payload's value cast to Float; a non-Float value throws ClassCastException here.
 */
package unnamed;

public final class FloatValue2 {

    public final Float value;


    public FloatValue2(ResultPayload payload) {

        value = (Float) payload.value;

    }

}
