/*
 * Binder callback stub for an app-update service. Each incoming callback first passes the stored
 * error callback to the owner's dispatcher, then forwards a fixed method name with an empty
 * argument array through the transport.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public abstract class AppUpdateCallbackStub extends StubBase implements IInterface {
	public final TaskRunner owner;
	public final Transport transport;
	public final ErrorCallback taskSource;

	public AppUpdateCallbackStub(final TaskRunner taskScheduler, final Transport transport, final ErrorCallback taskSource) {
		super(2);
		// Registering this object under the descriptor means a local queryLocalInterface lookup
		// for that descriptor returns this stub.
		this.owner = taskScheduler; attachInterface(this, "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
		this.transport = transport; this.taskSource = taskSource;
	}

	public void handleRequestInfo(final Bundle args) {
		this.owner.dispatcher.accept(taskSource);
		final Object[] dispatchArgs = new Object[0];
		this.transport.invoke("onRequestInfo", dispatchArgs); }

	public void handleCompleteUpdate(final Bundle args) {
		this.owner.dispatcher.accept(taskSource);
		final Object[] dispatchArgs = new Object[0];
		this.transport.invoke("onCompleteUpdate", dispatchArgs);}
}
