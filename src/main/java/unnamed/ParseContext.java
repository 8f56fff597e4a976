package unnamed;

/** Creates the Escher record that starts at an offset, for records holding child records. */
public interface ParseContext {
    EscherRecord createRecord(byte[] data, int offset);
}
