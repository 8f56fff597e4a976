package unnamed;

import android.util.Log;

import java.io.IOException;

/** Reports an I/O failure that should not happen (serializing into memory). */
public final class HeuristicRanking {

    private HeuristicRanking() {
    }

    public static void onException(String message, IOException error) {
        Log.e("Serialization", message, error);
    }
}
