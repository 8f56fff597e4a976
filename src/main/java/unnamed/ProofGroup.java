package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A named group of proofs in the gallery. */
public final class ProofGroup {
    public final String id;
    public final String name;
    public final List<ProofRecord> proofs;

    public ProofGroup(String id, String name, List<ProofRecord> proofs) {
        this.id = id;
        this.name = name;
        this.proofs = new ArrayList<>(proofs);
    }
}
