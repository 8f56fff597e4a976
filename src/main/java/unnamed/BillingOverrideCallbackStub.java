/*
 * Callback stub created with code 1 that attaches itself under the billing override callback
 * interface descriptor and keeps the given callback.
 */
package unnamed;

/** Callback stub for the billing process. */
public final class BillingOverrideCallbackStub extends StubBase {
  public final BillingCallback callback;

  public BillingOverrideCallbackStub(BillingCallback callback) {
    super(1);
    this.attachInterface(this, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback");
    this.callback = callback;
  }
}
