/*
 * Decodes a drawable resource into a bitmap drawable with a lower-memory pixel format.
 */
package tsou.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public class Utils {

	public static BitmapDrawable getOptionsDrawable(Context context, int id) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel instead of four and drops alpha, which halves memory
		// for opaque pictures.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), id, options));
	}
}
