package unnamed;

import android.accounts.Account;

import java.util.Set;

/** A Play services API client that asks for OAuth scopes for an account. */
public interface ScopedClient {

    Set getScopes();

    Set getRequiredScopes();

    Account getAccount();
}
