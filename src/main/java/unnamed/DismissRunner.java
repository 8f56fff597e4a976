/*
 * Dialog dismiss listener that detaches an observer from a Lifecycle and then runs a
 * SwitchRunnable action.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissRunner implements DialogInterface.OnDismissListener {
   public final androidx.lifecycle.Lifecycle lifecycleObserver;
   public final ObserverHandle observer;
   public final SwitchRunnable action;

   public DismissRunner(androidx.lifecycle.Lifecycle a, ObserverHandle bc, SwitchRunnable switchRunnable) {
      this.lifecycleObserver = a;
      this.observer = bc;
      this.action = switchRunnable;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      // The observer is removed before the action runs, so lifecycle changes caused by the action
      // no longer reach it.
      this.lifecycleObserver.removeObserver(this.observer);
      this.action.run();
   }
}
