package unnamed;

/** A rule that can be switched on and off; subclasses name what it applies to. */
public class SwitchableRule {
    private volatile boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
