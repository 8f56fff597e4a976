/*
 * Holds four shared CallbackList instances, pairing a null or CameraCompatAdapter.EIGHTH_INSTANCE
 * first argument with a false or true flag.
 */
package unnamed;

public abstract class DefaultOptionsHolder
{
    public static final CallbackList emptyOptions = new CallbackList(null, false);
    public static final CallbackList emptyOptionsFlagged = new CallbackList(null, true);

    public static final CallbackList contextOptions = new CallbackList(CameraCompatAdapter.EIGHTH_INSTANCE, false);
    public static final CallbackList contextOptionsFlagged = new CallbackList(CameraCompatAdapter.EIGHTH_INSTANCE, true);
}
