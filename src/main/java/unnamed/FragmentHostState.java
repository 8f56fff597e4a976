package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * What a fragment host keeps to route results: the activity launches and permission requests
 * still waiting for a result, oldest first, and the fragments by their `who` id.
 */
public final class FragmentHostState {
    public final ArrayDeque<PendingResult> pendingResults = new ArrayDeque<>();
    public final ArrayDeque<PendingResult> pendingRequests = new ArrayDeque<>();
    public final FragmentStore fragmentStore = new FragmentStore();
    public final FragmentStore fragmentManager = fragmentStore;

    /**
     * The host's fragments keyed by their `who` id.
     */
    public static final class FragmentStore {
        private final HashMap<String, HostedFragment> fragments = new HashMap<>();

        public void add(String who, HostedFragment fragment) {
            fragments.put(who, fragment);
        }

        public HostedFragment findFragment(String who) {
            return fragments.get(who);
        }

        public HostedFragment findFragmentByWho(String who) {
            return fragments.get(who);
        }
    }
}
