package unnamed;

import java.util.ArrayList;
import java.util.Date;

/** A named group of proofs shown as one gallery card or collection. */
public final class ItemSelection {
    public final String id;
    public final String key;
    public String name;
    public final String label;
    public final Date kind;
    public final ArrayList items = new ArrayList();

    public ItemSelection(String key, String name, Date created) {
        this.id = key;
        this.key = key;
        this.name = name;
        this.label = name;
        this.kind = created;
    }
}
