package unnamed;

/** Creates new mutable message instances from a default instance (operation 4). */
public interface InstanceFactory {

    default Object newInstance(Object defaultInstance) {
        return ((MessageBase) defaultInstance).dispatch(4);
    }
}
