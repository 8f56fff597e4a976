/*
 * Message with four repeated fields: two long lists, pages and ids, and two generic lists, sizes
 * and flags. Every field starts as a shared empty list. Each addAll method first swaps in a
 * mutable copy and then appends, and each clear method puts the shared empty list back.
 * dispatchMethod answers the runtime's numbered requests, and the single default instance
 * registered at class load is where builders come from.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ProfileRecords extends GeneratedMessage {
    private static final ProfileRecords DEFAULT_INSTANCE;
    private LongList pages;
    private LongList ids;
    private ProtoList sizes;
    private ProtoList flags;

    public static ProfileRecordsBuilder newBuilder() {
        return (ProfileRecordsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProfileRecords getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public ProfileRecords() {
        LongList longArray = LongArrayList.EMPTY_LIST;
        this.pages = longArray;
        this.ids = longArray;
        this.sizes = EmptyProtoList.EMPTY_LIST;
        this.flags = EmptyProtoList.EMPTY_LIST;
    }

    @Override
    public final Object dispatchMethod(int i) {
        // Requests are numbered from 1: 1 returns byte 1, 3 returns the schema info listing
        // PageEntry and FlagEntry, 4 a fresh instance, 5 a builder on the default instance and 6
        // that default. Request 2 and any other number throw NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] newMessageInfo = new Object[]{"", "", "", PageEntry.class, "", FlagEntry.class};
                ProfileRecords profileRecords = DEFAULT_INSTANCE;
                return new RawMessageInfo(profileRecords, "", newMessageInfo);
            case 3:
                return new ProfileRecords();
            case 4:
                return new ProfileRecordsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        throw null;
    }

    public final List getPagesList() {
        return this.pages;
    }

    public final int getPagesCount() {
        // The cast to LongArrayList is needed to call size(), so a different LongList
        // implementation stored in this field would fail here with ClassCastException.
        return ((LongArrayList) this.pages).size();
    }

    public final List getIdsList() {
        return this.ids;
    }

    public final int getIdsCount() {
        return ((LongArrayList) this.ids).size();
    }

    public final ProtoList getSizesList() {
        return this.sizes;
    }

    public final int getSizesCount() {
        return this.sizes.size();
    }

    public final List getFlagsList() {
        return this.flags;
    }

    public final int getFlagsCount() {
        return this.flags.size();
    }

    static {
        // The default instance is created before registration; newBuilder, getDefaultInstance and
        // dispatchMethod all hand out this one object.
        DEFAULT_INSTANCE = new ProfileRecords();
        GeneratedMessage.registerDefaultInstance(ProfileRecords.class, DEFAULT_INSTANCE);
    }

    public final void addAllPages(Iterable iterable) {
        LongList protobufArrayList = this.pages;
        // Shared empty lists report themselves as not mutable, so the field is replaced by a
        // mutable copy before anything is appended. The copy's capacity is twice the current size:
        // a list of 3 elements gets capacity 6.
        if (!((AbstractProtobufList) protobufArrayList).mutable) {
            LongArrayList longArray2 = (LongArrayList) protobufArrayList;
            int size = longArray2.size;
            this.pages = longArray2.mutableCopyWithCapacity(size + size);
        }
        // Elements are appended in iteration order and existing entries are kept, so calling this
        // twice concatenates both inputs.
        ProtoInternal.addAllTo(iterable, this.pages);
    }

    public final void clearPages() {
        // Replaces the list rather than clearing it in place, so a list previously returned by
        // getPagesList keeps its contents.
        this.pages = LongArrayList.EMPTY_LIST;
    }

    public final void addAllIds(List list) {
        LongList protobufArrayList = this.ids;
        if (!((AbstractProtobufList) protobufArrayList).mutable) {
            LongArrayList longArray2 = (LongArrayList) protobufArrayList;
            int size = longArray2.size;
            this.ids = longArray2.mutableCopyWithCapacity(size + size);
        }
        ProtoInternal.addAllTo(list, this.ids);
    }

    public final void clearIds() {
        this.ids = LongArrayList.EMPTY_LIST;
    }

    public final void addAllSizes(ArrayList arrayList) {
        ProtoList protobufArrayList = this.sizes;
        if (!((AbstractProtobufList) protobufArrayList).mutable) {
            int size = protobufArrayList.size();
            this.sizes = protobufArrayList.mutableCopyWithCapacity(size + size);
        }
        ProtoInternal.addAllTo(arrayList, this.sizes);
    }

    public final void clearSizes() {
        this.sizes = EmptyProtoList.EMPTY_LIST;
    }

    public final void addAllFlags(Iterable iterable) {
        ProtoList protobufArrayList = this.flags;
        if (!((AbstractProtobufList) protobufArrayList).mutable) {
            int size = protobufArrayList.size();
            this.flags = protobufArrayList.mutableCopyWithCapacity(size + size);
        }
        ProtoInternal.addAllTo(iterable, this.flags);
    }

    public final void clearFlags() {
        this.flags = EmptyProtoList.EMPTY_LIST;
    }
}
