/*
 * Connection client that keeps the scope set from its CaptureConfigBuilder and reports it as
 * required only while requiresSignIn() is true; getAccount always returns null.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

/**
 * A {@link ConnectionClient} that holds a set of {@link Scope}s.
 */
public abstract class ScopedApiClient extends ConnectionClient implements ScopedClient {

    public final Set scopes;

    public ScopedApiClient(
            Context context,
            Looper looper,
            int clientSettings,
            CaptureConfigBuilder accountName,
            ConnectedCallback connectedListener,
            FailedCallback connectionFailedListener) {
        // Both listeners are null-checked before being wrapped in adapter objects, and the
        // builder's accountName is passed through as the account string.
        super(
                context,
                looper,
                ClientManager.getInstance(context),
                AvailabilityChecker.DEFAULT,
                clientSettings,
                new CallbackAdapter(2, (ConnectedCallback) NullChecks.checkNotNull(connectedListener)),
                new ResultPayload(14, (FailedCallback) NullChecks.checkNotNull(connectionFailedListener)),
                (String) accountName.accountName);
        Set set = (Set) accountName.scopes;

        for (Scope scope : (Set<Scope>)set){
            if (!set.contains(scope)) {
                Logger2.fail("Expanding scopes is not permitted, use implied scopes instead");
                throw null;
            }
        }

        // The builder's own set is stored, not a copy made here, so getScopes returns that same
        // object.
        this.scopes = set;
    }

    @Override
    public final Set getRequiredScopes() {
        // Without sign-in the shared empty set is returned instead of the stored scopes.
        return requiresSignIn() ? this.scopes : Collections.EMPTY_SET;
    }

    @Override
    public final Account getAccount() {
        return null;
    }

    @Override
    public final Set getScopes() {
        return this.scopes;
    }
}
