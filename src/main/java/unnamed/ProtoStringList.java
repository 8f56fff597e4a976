package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** The repeated strings of a protocol buffer message. */
public final class ProtoStringList extends AbstractList<String> {
    private final List<String> strings = new ArrayList<>();

    @Override
    public String get(int index) {
        return strings.get(index);
    }

    @Override
    public int size() {
        return strings.size();
    }

    @Override
    public boolean add(String s) {
        if (s == null) {
            throw new NullPointerException();
        }
        return strings.add(s);
    }

    @Override
    public void clear() {
        strings.clear();
    }
}
