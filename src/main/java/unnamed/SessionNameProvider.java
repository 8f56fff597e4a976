package unnamed;

import android.content.Context;
import com.velretor.photoflowinspector.proofcamera.R;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The name a new session gets before the user types one: the default name and the current date. */
public final class SessionNameProvider {
    private SessionNameProvider() {
    }

    public static String defaultSessionName(Context context) {
        String date;
        try {
            date = new SimpleDateFormat(context.getString(R.string.session_date_format), Locale.getDefault()).format(new Date());
        } catch (IllegalArgumentException e) {
            // A translation with an invalid pattern falls back to an ISO-like date.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
        }
        return context.getString(R.string.session_name_template_fallback, context.getString(R.string.capture_default_session_name), date);
    }
}
