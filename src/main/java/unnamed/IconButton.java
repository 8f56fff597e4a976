/*
 * Image button built in code from an icon resource and an accessibility description. It uses 10dp
 * padding, a 48dp minimum size, the surface-content tint, and a rounded white background wrapped
 * in a ripple. Disabling it also fades it.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.ImageView;

import com.velretor.photoflowinspector.proofcamera.R;

public final class IconButton extends ImageButtonBase {
	
	public IconButton(int drawableRes, Context context, String description) {
		super(context, null, R.attr.imageButtonStyle);
		
		// Every dp value below is multiplied by this density; for example, 48dp at density 2.0
		// becomes 96 pixels.
		float density = context.getResources().getDisplayMetrics().density;

		// Padding and size
		int padding = Math.round(10 * density);
		setPadding(padding, padding, padding, padding);

		int minSize = Math.round(48 * density);
		setMinimumWidth(minSize);
		setMinimumHeight(minSize);

		setImageResource(drawableRes);
		setScaleType(ImageView.ScaleType.FIT_CENTER);

		setImageTintList(ColorStateList.valueOf(ColorResolver.getColor(context, R.color.pf_on_surface)));
		
		// The white shape with 8dp corners is the ripple's content.
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(Color.WHITE);
		shape.setCornerRadius(8 * density);

		RippleDrawable ripple = new RippleDrawable(
				ColorStateList.valueOf(0x337F8FAA),
				null,
				shape
		);

		setBackground(ripple);

		setContentDescription(description);
		setFocusable(true);
	}

	@Override
	public final void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Dim the button when disabled
		setAlpha(enabled ? 1.0f : 0.3f);
	}
}
