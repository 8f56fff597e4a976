package unnamed;

import java.io.IOException;

/**
 * The object being written by an object encoder: named fields of any type, or of a primitive
 * type. add, put and putLong are the short names some encoders use for the same calls.
 */
public interface EncoderContext {

    EncoderContext addField(FieldName field, Object value) throws IOException;

    EncoderContext addBooleanField(FieldName field, boolean value) throws IOException;

    EncoderContext addIntField(FieldName field, int value) throws IOException;

    EncoderContext addDoubleField(FieldName field, double value) throws IOException;

    EncoderContext addLongField(FieldName field, long value) throws IOException;

    default EncoderContext add(FieldName field, Object value) throws IOException {
        return addField(field, value);
    }

    default EncoderContext put(FieldName field, Object value) throws IOException {
        return addField(field, value);
    }

    default EncoderContext putLong(FieldName field, long value) throws IOException {
        return addLongField(field, value);
    }
}
