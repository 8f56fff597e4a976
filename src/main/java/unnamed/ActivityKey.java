/*
 * Identifies an activity instance by an integer taken from the activity's hashCode, its canonical
 * class name and its launch intent, and can flatten those three into a Parcel. fromActivity builds
 * a key from a live activity. equals compares all three fields while hashCode uses only the
 * integer, so equal keys always hash alike.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ActivityKey extends ParcelableBase {
  public static final Parcelable.Creator<ActivityKey> CREATOR = new IndexedCreator(5);
  public final String className;
  public final int taskId;
  public final Intent intent;

  public ActivityKey(int i, String str, Intent intent) {
    taskId = i;
    className = str;
    this.intent = intent;
  }

  /**
   * getCanonicalName returns null for anonymous or local activity classes, and equals still
   * matches such keys through Objects.equals.
   */
  public static ActivityKey fromActivity(Activity activity) {
    return new ActivityKey(
        activity.hashCode(), activity.getClass().getCanonicalName(), activity.getIntent());
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ActivityKey)) {
      return false;
    }
    ActivityKey activityKey = (ActivityKey) obj;
    return taskId == activityKey.taskId
        && Objects.equals(className, activityKey.className)
        && Objects.equals(intent, activityKey.intent);
  }

  @Override
  public final int hashCode() {
    return taskId;
  }

  /**
   * Writes the three fields as numbered entries 1 to 3 between beginObject and finishObject, which
   * bracket the object. The int needs its header written explicitly before writeInt, while the
   * string and intent helpers take the entry number themselves.
   */
  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int h = ParcelWriter.beginObject(parcel, 20293);
    ParcelWriter.writeHeader(parcel, 1, 4);
    parcel.writeInt(taskId);
    ParcelWriter.writeString(parcel, 2, className);
    ParcelWriter.writeParcelable(parcel, 3, intent, i);
    ParcelWriter.finishObject(parcel, h);
  }
}
