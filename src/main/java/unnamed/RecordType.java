package unnamed;

/** Record types with their record id (Escher ids are 0xF0xx) and display label. */
public enum RecordType {
    OPT(0xF00B, "Opt"),
    CLIENT_DATA(0xF011, "ClientData"),
    BLIP_JPEG(0xF01D, "BlipJpeg"),
    BLIP_PNG(0xF01E, "BlipPng"),
    BLIP_DIB(0xF01F, "BlipDib"),
    PROTECT(0x12, "Protect"),
    CHART(0x1002, "Chart"),
    INTERFACE_HDR(0xE1, "InterfaceHdr"),
    UNKNOWN(-1, "Unknown");

    public final short code;
    public final String label;

    RecordType(int code, String label) {
        this.code = (short) code;
        this.label = label;
    }
}
