/*
 * Declares a single no-argument clear method for implementers to define.
 */
package unnamed;

public interface Clearable
{

    public abstract void clear();
}
