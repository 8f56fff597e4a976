/*
 * Runnable with two behaviours chosen by kind. Kind 0, made from an AspectRatioFrameLayout, only
 * clears arg. Kind 1 stores arg as the owner's default data-collection setting, logs when nothing
 * changed or the states disagree, then asks the controller to apply the state.
 */
package unnamed;

import androidx.media3.ui.AspectRatioFrameLayout;

import java.util.Objects;

public final class DataCollectionRunnable implements Runnable {
  public boolean arg;
  public final int kind;
  public final Object target;

  public DataCollectionRunnable(DataCollectionController instance, boolean arg) {
    this.kind = 1;
    this.arg = arg;
    target = Objects.requireNonNull(instance);
  }

  public DataCollectionRunnable(AspectRatioFrameLayout instance) {
    this.kind = 0;
    target = instance;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0: {
  	    arg = false;
        int unusedState = AspectRatioFrameLayout.RESIZE_MODE_FIT;
        break;
      }
      default: {
        DataCollectionController controller = (DataCollectionController) target;
        final BaseContext base = (BaseContext) controller.owner;

        // Sampled before the setting changes so the later check can tell whether the effective
        // state moved.
        final boolean wasEnabled = base.isDataCollectionEnabled();

        // A null stored default counts as false.
        final boolean previousSetting =
            base.defaultDataCollection != null && base.defaultDataCollection.booleanValue();
        final boolean enabled = arg;
        base.defaultDataCollection = enabled;
        if (previousSetting == enabled) { //Already set to desired state.
          LogSink logger = base.logger;
          BaseContext.checkInitialized(logger);
          logger.info.logValue("Default data collection state already set to", enabled);
        }

        // Warns when the effective state did not change, or when it differs from the stored
        // default.
        if (base.isDataCollectionEnabled() == wasEnabled
            || base.isDataCollectionEnabled()
                != (base.defaultDataCollection != null && base.defaultDataCollection.booleanValue())) {
          LogSink logger = base.logger;
          BaseContext.checkInitialized(logger);
          logger.warning.logValues("Default data collection is different than actual status", enabled, wasEnabled);
        }
        // Applied whether or not either message was logged.
        controller.applyDataCollectionState();
        break;
      }
    }
  }
}
