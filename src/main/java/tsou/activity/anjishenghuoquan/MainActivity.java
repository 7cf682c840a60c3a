/*
 * Start screen: records the screen width, then shows the page that OtherView builds.
 */
package tsou.activity.anjishenghuoquan;

import android.app.Activity;
import android.os.Bundle;

import tsou.lib.config.StaticConstant;
import tsou.view.OtherView;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the page is built, so any sizing from StaticConstant.sWidth during its
		// construction uses the real width.
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		setContentView(new OtherView(this).getView());
	}
}
