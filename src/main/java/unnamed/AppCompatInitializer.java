/*
 * Consumes the owner activity's restored state under the "androidx:appcompat" key once the context
 * is ready, wrapped between begin() and finish() on the activity's locale state.
 */
package unnamed;

public final class AppCompatInitializer implements ContextReadyListener {
    public final BaseActivity owner;

    public AppCompatInitializer(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextReady(ContextHolder contextHolder) {
        BaseActivity baseActivity = this.owner;
        LocaleState localeState = baseActivity.getLocaleState();
        localeState.begin();
        baseActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
        localeState.finish();
    }
}
