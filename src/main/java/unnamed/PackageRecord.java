package unnamed;

import java.io.File;

/**
 * A proof package written for a group: the group and its revision at export time, where the
 * package file lies and when it was made and last saved outside the app (0 when never).
 */
public final class PackageRecord {
    public final String groupId;
    public final String packagePath;
    public final String fileName;
    public final long createdAtMillis;
    public final String groupRevision;
    public final long externallySavedAtMillis;

    public PackageRecord(String groupId, String packagePath, String fileName, long createdAtMillis,
                         String groupRevision, long externallySavedAtMillis) {
        this.groupId = groupId;
        this.packagePath = packagePath;
        this.fileName = fileName;
        this.createdAtMillis = createdAtMillis;
        this.groupRevision = groupRevision;
        this.externallySavedAtMillis = externallySavedAtMillis;
    }

    /** The package file. */
    public File getFile() {
        return new File(packagePath);
    }

    public File a() {
        return getFile();
    }

    public File file() {
        return getFile();
    }

    /** The PDF report written next to the package, named after it. */
    public File getReport() {
        String base = fileName.endsWith(".zip") ? fileName.substring(0, fileName.length() - 4) : fileName;
        return new File(getFile().getParentFile(), base + ".pdf");
    }

    public String name() {
        return fileName;
    }
}
