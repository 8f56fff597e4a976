package unnamed;

import java.io.Serializable;
import java.util.Date;

/** The group that files picked for import join: its key, its name and when it was made. */
public final class ImportGroup implements Serializable {
    public final String id;
    public final String key;
    public final String name;
    public final String label;
    public final Date date;
    public final Date created;

    public ImportGroup(String key, String name, Date date) {
        this.id = key;
        this.key = key;
        this.name = name;
        this.label = name;
        this.date = date;
        this.created = date;
    }
}
