package unnamed;

/** A settings record of six values, read by index for dumps. */
public final class SettingsRecord {
    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
    public int fifthValue;
    public int sixthValue;
}
