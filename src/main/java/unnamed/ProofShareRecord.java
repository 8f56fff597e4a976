package unnamed;

import java.util.List;

/** What a template card shows: a title, a description and its sections (the steps). */
public class ProofShareRecord {
    public final String title;
    public String description;
    public final List sections;

    public ProofShareRecord(String title, String description, List sections) {
        this.title = title;
        this.description = description;
        this.sections = sections;
    }
}
