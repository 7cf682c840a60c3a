/*
 * The ad strip is a FrameLayout whose children are, in order, one picture per ad, then the title,
 * the centred point row and the right-hand point row. setADs() inserts the pictures at indices
 * before the three fixed views, so child i is always ad i. show() relies on that order to switch
 * the pictures' visibility and the points' colours together. openAutoScroll() then advances show()
 * through the UI thread's message queue.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.lib.bean.ADBean;

/**
 * The ad strip: one ad's picture at a time, its title, and a row of points marking the current
 * ad; newPointShow() shows a second row at the lower right.
 */
public class ADLayout extends FrameLayout {

	private List<ADBean> mADs;
	private TextView mTitle;
	private LinearLayout mPoint, mNewPoint;
	/**
	 * Index of the ad on screen; the auto-scroll steps forward from it.
	 */
	private int mCurrent;

	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTitle = new TextView(context);
		mTitle.setTextColor(Color.WHITE);
		mPoint = new LinearLayout(context);
		mNewPoint = new LinearLayout(context);
		// The second point row stays hidden until newPointShow() is called.
		mNewPoint.setVisibility(GONE);
		// -2 is WRAP_CONTENT here, and -1 below is MATCH_PARENT.
		addView(mTitle, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.LEFT));
		addView(mPoint, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		addView(mNewPoint, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.RIGHT));
	}

	public void setADs(List<ADBean> ads) {
		mADs = ads;
		for (int i = 0; i < ads.size(); i++) {
			XImageView image = new XImageView(getContext(), null);
			image.setScaleType(XImageView.ScaleType.FIT_XY);
			image.setImageURL(ads.get(i).getLogo());
			// Inserting at i keeps the pictures beneath the title and points in drawing order, and
			// keeps child i matched to ad i. Example: with three ads the children end up as
			// pictures 0, 1 and 2, then the title, the point row and the second row, six in all.
			addView(image, i, new LayoutParams(-1, -1));
			mPoint.addView(new View(getContext()), new LinearLayout.LayoutParams(12, 12));
			mNewPoint.addView(new View(getContext()), new LinearLayout.LayoutParams(12, 12));
		}
		// Needs at least one ad, because show(0) reads mADs.get(0).
		show(0);
	}

	private void show(int current) {
		mCurrent = current;
		for (int i = 0; i < mADs.size(); i++) {
			// Hidden pictures are INVISIBLE rather than GONE, so they still count when the frame
			// is measured.
			getChildAt(i).setVisibility(i == current ? VISIBLE : INVISIBLE);
			mPoint.getChildAt(i).setBackgroundColor(i == current ? Color.WHITE : Color.GRAY);
			mNewPoint.getChildAt(i).setBackgroundColor(i == current ? Color.WHITE : Color.GRAY);
		}
		mTitle.setText(mADs.get(current).getTitle());
	}

	public void hideTitle() {
		mTitle.setVisibility(GONE);
	}

	public void hidePoint() {
		mPoint.setVisibility(GONE);
	}

	public void newPointShow() {
		mNewPoint.setVisibility(VISIBLE);
	}

	/** Moves on to the next ad every three seconds, wrapping round. */
	public void openAutoScroll() {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				// Example: with three ads, index 2 wraps to (2 + 1) % 3 = 0.
				show((mCurrent + 1) % mADs.size());
				// Re-posts itself, so once opened the scrolling never stops. Calling this twice
				// runs two chains side by side.
				postDelayed(this, 3000);
			}
		}, 3000);
	}
}
