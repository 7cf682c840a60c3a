/*
 * Image view that fetches its picture from an address on a new thread and shows it on the UI
 * thread.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class XImageView extends ImageView {

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads the picture off the UI thread, then shows it; one that fails leaves the view as it is. */
	public void setImageURL(final String url) {
		new Thread() {
			@Override
			public void run() {
				// Each call starts its own thread, so two quick calls may finish in either order,
				// and the picture that arrives last is the one shown.
				try (InputStream in = new URL(url).openStream()) {
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					// A new Handler on the main looper is made for each load. Posting through it
					// moves the view change onto the UI thread.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
