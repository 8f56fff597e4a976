/*
 * Base for end-icon behaviours of a text input layout. The constructor copies the layout, context
 * and icon view from the host. Subclasses override the no-op or null-returning hooks they need.
 * clearEndIconState is the one hook that acts on the host, asking it to update the icon state with
 * false.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base delegate for the end icon of a {@link TextInputLayout}; every hook does nothing by default.
 */
public abstract class EndIconDelegate {

  /**
   * The text input layout.
   */
  public final TextInputLayout textInputLayout;

  /**
   * The host that owns the end icon.
   */
  public final EndIconHost host;

  /**
   * The context.
   */
  public final Context context;

  /**
   * The end icon view.
   */
  public final CheckableImageButton endIconView;

  /**
   * host must be non-null, and its fields are read only once, so if the host later swaps its
   * layout or icon view, this delegate keeps the old ones.
   */
  public EndIconDelegate(EndIconHost host) {
    this.textInputLayout = host.textInputLayout;
    this.host = host;
    this.context = host.getContext();
    this.endIconView = host.endIconView;
  }

  /**
   * Accepts any icon id unless a subclass narrows it.
   */
  public boolean isIconTypeSupported(int endIconId) {
    return true;
  }

  public int getIconResId() {
    // Zero means this delegate supplies no icon resource; the type id below uses the same default.
    return 0;
  }

  public int getIconTypeId() {
    return 0;
  }

  public boolean isLegacyDelegate() {
    // True only for PasswordEndIconDelegate and its subclasses.
    return this instanceof PasswordEndIconDelegate;
  }

  public boolean isRetainCheckState() {
    return false;
  }

  public void onEditTextAttached(EditText editText) {
  }

  public void onEnabledChanged() {
  }

  public void onInitializeAccessibilityNodeInfo(NodeInfo nodeInfo) {
  }

  public void onSendAccessibilityEvent(AccessibilityEvent event) {
  }

  public final void clearEndIconState() {
    host.updateIconState(false);
  }

  public void onDetach() {
  }

  public void initialize() {
  }

  public View.OnFocusChangeListener getEditFocusListener() {
    // A null return means this delegate supplies no listener; the other listener and delegate
    // getters follow the same rule.
    return null;
  }

  public View.OnClickListener getIconClickListener() {
    return null;
  }

  public View.OnFocusChangeListener getIconFocusListener() {
    return null;
  }

  public void setEndIconActivated(boolean isTextEntered) {
  }

  public AccessibilityDelegate getAccessibilityDelegate() {
    return null;
  }

  public void tearDown() {
  }
}
