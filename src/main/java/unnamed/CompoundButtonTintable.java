package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Interface that should be implemented by {@link android.widget.CompoundButton} widgets which
 * want tinting functionality.
 */
public interface CompoundButtonTintable {

  /**
   * @param tint the tint to apply
   */
  void setSupportButtonTintList(ColorStateList tint);

  /**
   * @return the tint to applied
   */
  ColorStateList getSupportButtonTintList();

  /**
   * @param tintMode the blending mode used to apply the tint
   */
  void setSupportButtonTintMode(PorterDuff.Mode tintMode);
}
