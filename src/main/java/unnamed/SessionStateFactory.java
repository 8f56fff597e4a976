/*
 * Returns a new success result wrapping the default initial state.
 */
package unnamed;

public abstract class SessionStateFactory
{

    public static SuccessResult createDefault()
    {
        return new SuccessResult(InitialState.DEFAULT);
    }
}
