package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One export of a session: its id (local time plus session id), when it was made, the session
 * folder, the session JSON and the files it holds. Callers name some fields differently, so
 * those are kept under both names. Parcelable so it can cross a binder.
 */
public final class SessionInfo implements Parcelable {
    public final String exportId;
    public final String id;
    public final long exportedAtUnixMs;
    public final String exportedAtIso;
    public final String exportedAt;
    public final File rootDir;
    public final File directory;
    public final File sessionJsonFile;
    public final File logFile;
    public final List<File> files;
    public final List<File> evidenceFiles;

    public static final Parcelable.Creator<SessionInfo> CREATOR = new Parcelable.Creator<SessionInfo>() {
        @Override
        public SessionInfo createFromParcel(Parcel in) {
            String exportId = in.readString();
            long at = in.readLong();
            String iso = in.readString();
            String root = in.readString();
            String json = in.readString();
            ArrayList<String> paths = in.createStringArrayList();
            ArrayList<File> files = new ArrayList<>();
            for (String p : paths) {
                files.add(new File(p));
            }
            return new SessionInfo(exportId, at, iso, root == null ? null : new File(root),
                    json == null ? null : new File(json), files);
        }

        @Override
        public SessionInfo[] newArray(int size) {
            return new SessionInfo[size];
        }
    };

    public SessionInfo(String exportId, long exportedAtUnixMs, String exportedAtIso, File rootDir, File sessionJsonFile, List files) {
        this.exportId = exportId;
        this.id = exportId;
        this.exportedAtUnixMs = exportedAtUnixMs;
        this.exportedAtIso = exportedAtIso;
        this.exportedAt = exportedAtIso;
        this.rootDir = rootDir;
        this.directory = rootDir;
        this.sessionJsonFile = sessionJsonFile;
        this.logFile = sessionJsonFile;
        this.files = files;
        this.evidenceFiles = files;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(exportId);
        out.writeLong(exportedAtUnixMs);
        out.writeString(exportedAtIso);
        out.writeString(rootDir == null ? null : rootDir.getPath());
        out.writeString(sessionJsonFile == null ? null : sessionJsonFile.getPath());
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getPath());
        }
        out.writeStringList(paths);
    }
}
