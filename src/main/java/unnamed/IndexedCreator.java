package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for the SafeParcelable objects, by kind: 5 reads an ActivityKey (field 1
 * task id, 2 class name, 3 intent). Unknown fields are skipped by their header size.
 */
public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    private static int fieldSize(Parcel in, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? in.readInt() : (header >>> 16);
    }

    @Override
    public Object createFromParcel(Parcel in) {
        int objectHeader = in.readInt();
        int size = fieldSize(in, objectHeader);
        int end = in.dataPosition() + size;
        int taskId = 0;
        String className = null;
        Intent intent = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            int fieldSize = fieldSize(in, header);
            int start = in.dataPosition();
            switch (header & 0xFFFF) {
                case 1:
                    taskId = in.readInt();
                    break;
                case 2:
                    className = in.readString();
                    break;
                case 3:
                    intent = Intent.CREATOR.createFromParcel(in);
                    break;
                default:
                    break;
            }
            in.setDataPosition(start + fieldSize);
        }
        in.setDataPosition(end);
        return new ActivityKey(taskId, className, intent);
    }

    @Override
    public Object[] newArray(int size) {
        return new ActivityKey[size];
    }
}
