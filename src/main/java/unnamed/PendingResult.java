package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A result kept until someone takes it: an activity result (resultCode, data), or a launched
 * request identified by the fragment that made it (who) and its request code.
 */
public final class PendingResult implements Parcelable {
    public final int resultCode;
    public final Intent data;
    public final String who;
    public final int requestCode;

    public PendingResult(int resultCode, Intent data) {
        this(resultCode, data, null, -1);
    }

    public PendingResult(String who, int requestCode) {
        this(0, null, who, requestCode);
    }

    private PendingResult(int resultCode, Intent data, String who, int requestCode) {
        this.resultCode = resultCode;
        this.data = data;
        this.who = who;
        this.requestCode = requestCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        dest.writeInt(data == null ? 0 : 1);
        if (data != null) {
            data.writeToParcel(dest, flags);
        }
        dest.writeString(who);
        dest.writeInt(requestCode);
    }

    public static final Creator<PendingResult> CREATOR = new Creator<PendingResult>() {
        @Override
        public PendingResult createFromParcel(Parcel in) {
            int resultCode = in.readInt();
            Intent data = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
            return new PendingResult(resultCode, data, in.readString(), in.readInt());
        }

        @Override
        public PendingResult[] newArray(int size) {
            return new PendingResult[size];
        }
    };
}
