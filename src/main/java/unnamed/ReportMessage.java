/*
 * A message type built on ProtoMessageBase. One default instance, registered at class load,
 * supplies builders. The n method answers the base class's numbered requests for the
 * initialization flag, the field layout, new instances, builders and the default. bitField0 tracks
 * presence: bit 1 for id, 2 for label, 8 for header and 64 for hasFooter. The items list starts as
 * a shared empty list and is copied into a mutable one before its first write.
 */
package unnamed;

import java.util.List;

public final class ReportMessage extends ProtoMessageBase {
    private static final ReportMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int id;
    private String label_ = "";
    private ProtoList items_ = ProtoListConstants.EMPTY;
    private ReportHeader header;
    private boolean enabled;
    private boolean completed;
    private boolean pendingFlag;
    private boolean dirty;

    static {
        ReportMessage defaultInstance = new ReportMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Registering the default lets the base class find this type's default instance by class.
        ProtoMessageBase.registerDefault(ReportMessage.class, defaultInstance);
    }

    public static ReportMessageBuilder newBuilder() {
        return (ReportMessageBuilder) DEFAULT_INSTANCE.makeBuilder();
    }

    public final boolean hasId() {
        return (this.bitField0 & 1) != 0;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final List getItemList() {
        return this.items_;
    }

    public final int getItemCount() {
        return this.items_.size();
    }

    public final ReportItem getItem(int index) {
        return (ReportItem) this.items_.get(index);
    }

    public final boolean hasHeader() {
        return (this.bitField0 & 8) != 0;
    }

    public final ReportHeader getHeader() {
        ReportHeader header = this.header;
        // A missing header reads as the ReportHeader default, so callers never get null here and
        // should use hasHeader to test for presence.
        return header == null ? ReportHeader.defaultInstance() : header;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isCompleted() {
        return this.completed;
    }

    public final boolean hasFooter() {
        return (this.bitField0 & 64) != 0;
    }

    public final boolean isDirty() {
        return this.dirty;
    }

    public final void setLabel(String value) {
        // Bit 2 records that the label was set; the value is stored without a null check.
        this.bitField0 |= 2;
        this.label_ = value;
    }

    public final void setItem(int index, ReportItem value) {
        ProtoList items = this.items_;
        // A shared immutable list is never written in place. For example, three immutable items
        // are copied into a new list with capacity 6, and then index is replaced in the copy.
        if (!((ProtoListBase) items).mutable) {
            int newCapacity = items.size();
            this.items_ = items.mutableCopyWithCapacity(newCapacity + newCapacity);
        }
        this.items_.set(index, value);
    }

    @Override
    public final Object n(int methodToInvoke) {
        // Shifts the request number to a zero-based index. Requests 1, 3, 4, 5 and 6 return the
        // flag byte 1, the layout, a new instance, a new builder and the default. Request 2 and
        // any other number end in throw null.
        int opIndex = methodToInvoke - 1;
        switch (opIndex) {
            case 0:
                return (byte) 1;
            case 2: {
                // The layout data names ReportItem as the element class of the repeated items
                // field.
                Object[] objects = new Object[]{"", "", "", "", ReportItem.class, "", "", "", "", ""};
                String info = "";
                return new MessageLayout(DEFAULT_INSTANCE, info, objects);
            }
            case 3:
                return new ReportMessage();
            case 4:
                return new ReportMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
