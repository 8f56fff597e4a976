/*
 * Abstract base record that passes an integer code to BaseRecord.
 */
package unnamed;

public abstract class AbstractRecord extends BaseRecord {
    protected AbstractRecord(int code) { super(code); }
}
