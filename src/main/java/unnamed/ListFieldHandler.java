package unnamed;

import java.util.List;

/** Freezes and copies the repeated fields of messages. */
public interface ListFieldHandler {

    /** Freezes a repeated field list in place where it supports it. */
    default void makeImmutable(List list) {
        if (list instanceof AbstractProtobufList) {
            ((AbstractProtobufList) list).makeImmutable();
        }
    }

    /** A list holding target's elements then source's, mutable. */
    default List merge(List target, List source) {
        if (source.isEmpty()) {
            return target;
        }
        if (target instanceof ProtoList && target instanceof AbstractProtobufList && !((AbstractProtobufList) target).mutable) {
            target = ((ProtoList) target).mutableCopyWithCapacity(target.size() + source.size());
        }
        target.addAll(source);
        return target;
    }
}
