package unnamed;

/** Whether a work constraint currently lets work run: ClearState (met) or BlockedState (not met). */
public abstract class CheckState {
}
