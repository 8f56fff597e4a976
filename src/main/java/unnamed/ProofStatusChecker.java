package unnamed;

import java.io.File;

/**
 * Whether a stored package can be reused for a group: 1 there is none, 2 it is stale (another
 * revision, or its file is gone), 3 it is current.
 */
public final class ProofStatusChecker {
    private ProofStatusChecker() {
    }

    public static int check(PackageRecord record, String revision) {
        if (record == null) {
            return 1;
        }
        File file = record.getFile();
        if (!record.groupRevision.equals(revision) || !file.isFile() || file.length() == 0) {
            return 2;
        }
        return 3;
    }
}
