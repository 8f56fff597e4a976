/*
 * Runs one delayed task for a ServiceHelper, with kind choosing what it does. Kind 0 is the
 * inactivity timeout: it clears the pending marker, and if a connection is still active it logs
 * and disconnects. Any other kind only logs that tasks have waited in the queue a long time.
 */
package unnamed;

public final class ServiceTimeoutTask extends BaseTask {
	public final int kind;
	public final ServiceHelper owner;

	public ServiceTimeoutTask(ServiceHelper serviceHelper, BaseContext baseContext, int deviceKey) {
		super(baseContext);
		this.kind = deviceKey;
		this.owner = serviceHelper;
	}

	@Override
	public final void execute() {
		switch (kind) {
			case 0:
				// Cleared before the connection check, so it is cleared whether or not a
				// disconnect follows.
				owner.clearPending();
				if (owner.hasActiveConnection()) {
					ClientLogger clientLogger = ((BaseContext)owner.context).logger;
					// Called on the logger before its log is used, in both branches.
					BaseContext.ensureInitialized(clientLogger);
					clientLogger.inactivityLogger.log("Inactivity, disconnecting from the service");
					owner.disconnect();
				}
				break;
			default:
				ClientLogger clientLogger2 = ((BaseContext)owner.context).logger;
				BaseContext.ensureInitialized(clientLogger2);
				clientLogger2.queueLogger.log("Tasks have been queued for a long time");
		}
	}
}
