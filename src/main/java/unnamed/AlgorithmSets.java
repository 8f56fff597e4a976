/*
 * Class initialization gathers four AlgorithmIds constants into a set, and the public entries
 * table starts null because nothing in this class assigns it.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;

public final class AlgorithmSets {
    public Hashtable entries;

    // The unmodifiable view is built but not kept.
    static {
        HashSet hashSet = new HashSet();
        hashSet.add(AlgorithmIds.PRIMARY);
        hashSet.add(AlgorithmIds.SECONDARY);
        hashSet.add(AlgorithmIds.BASE);
        hashSet.add(AlgorithmIds.EXTENDED);
        Collections.unmodifiableSet(hashSet);
    }
}
