/*
 * Scales sizes given in design pixels to the screen, using StaticConstant.sWidth.
 */
package tsou.lib.util;

import android.view.View;
import android.view.ViewGroup;

import tsou.lib.config.StaticConstant;

public class UIResize {

	/** Sizes the view from a 640-pixel-wide design to the screen's width. */
	public static void setLinearResizeUINew2(View view, int width, int height) {
		// getLayoutParams() must be non-null, so the view needs its layout params before this is
		// called.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Example: on a 1080-pixel-wide screen, 320 becomes 320 * 1080 / 640 = 540. Multiplying
		// first stops integer division from losing precision.
		params.width = width * StaticConstant.sWidth / 640;
		params.height = height * StaticConstant.sWidth / 640;
		view.setLayoutParams(params);
	}
}
