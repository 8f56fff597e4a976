package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The headers of an HTTP request being built, in order. Names compare case-insensitively; put
 * replaces every earlier value of the name.
 */
public final class HeaderBuilder {
    public final int kind;
    public final List<String> namesAndValues = new ArrayList<>(20);

    public HeaderBuilder(int kind) {
        this.kind = kind;
    }

    public void put(String name, String value) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        if (value == null) {
            throw new NullPointerException("value for name " + name + " == null");
        }
        remove(name);
        namesAndValues.add(name);
        namesAndValues.add(value.trim());
    }

    public void remove(String name) {
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                namesAndValues.remove(i);
                namesAndValues.remove(i);
                i -= 2;
            }
        }
    }
}
