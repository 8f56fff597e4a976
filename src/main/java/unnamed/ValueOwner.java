package unnamed;

/** A record's named values, read by index for dumps; optionalValue is computed on demand. */
public final class ValueOwner {
    public Object mainValue;
    public Object latestValue;
    public Object inputValue;
    public Object outputValue;
    public Object pendingValue;
    public Object baseValue;
    public Object sideValue;
    public LazyOptional optionalValue;
    public Object extraValue;
    public Object backupValue;
    public Object spareValue;
    public Object fallbackValue;
}
