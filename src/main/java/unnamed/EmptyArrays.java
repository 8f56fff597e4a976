/*
 * Holds one shared zero-length Item array, created when the class loads.
 */
package unnamed;

public abstract class EmptyArrays
{
    public static final Item[] EMPTY;
    
    static {
        EMPTY = new Item[0];
    }
}
