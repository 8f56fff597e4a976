package unnamed;

/**
 * Every record of this type is forced to version 3, and updateSize stores the property count in
 * the instance bits of options.
 */
public final class FixedVersionBox extends PropertyRecord {

    public static final String versionLabel;

    static {
        versionLabel = RecordType.OPT.label;
    }

    @Override
    public final Enum getType() {
        return RecordType.OPT;
    }

    @Override
    public final short updateSize() {
        short sizeValue = (short) this.properties.size();
        this.options = (short) EscherRecord.instanceMask.setValue(this.options, sizeValue);
        return super.updateSize();
    }

    @Override
    public final short finish() {
        this.updateSize();
        this.getVersion();
        return this.options;
    }

    @Override
    public final short getVersion() {
        super.setVersion((short) 3);
        return super.getVersion();
    }

    @Override
    public final void setVersion(short v) {
        if (v == 3) {
            super.setVersion(v);
            return;
        }
        Logger.error(TextFormat.unitGroupOutput(new StringBuilder(), versionLabel, " can have only '0x3' version"));
    }
}
