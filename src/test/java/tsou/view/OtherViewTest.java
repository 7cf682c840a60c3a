/*
 * Robolectric tests of the start screen against a real local HTTP server. start() launches
 * Python's http.server on the stubs directory, points StaticConstant.sServer at it and waits until
 * the grids have data; stop() ends the server after each test. Fetch threads post their callbacks,
 * so await() polls a condition while idling the main looper to run them. The assertions pin the
 * stub data: six channels in each grid, ids such as 2, 5 and 8, and two entries for the Pets
 * channel.
 */
package tsou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.activity.anjishenghuoquan.ListActivity;
import tsou.activity.anjishenghuoquan.MainActivity;
import tsou.activity.anjishenghuoquan.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;

@RunWith(RobolectricTestRunner.class)
public class OtherViewTest {

	private Process mServer;

	/** Starts the start activity with stubs/ served, and waits for its channels. */
	private Activity start() throws Exception {
		// Needs python3 on the path and port 8080 free; stop() ends the process.
		mServer = new ProcessBuilder("python3", "-m", "http.server", "8080", "--directory", "stubs").start();
		StaticConstant.sServer = "http://localhost:8080/";
		// The server starts asynchronously, so this waits until it accepts connections.
		await(() -> {
			try {
				new Socket("localhost", 8080).close();
				return true;
			} catch (Exception e) {
				return false;
			}
		});
		final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// gridview3 gaining an adapter marks the channel list as loaded.
		await(() -> grid(activity, R.id.gridview3).getAdapter() != null);
		return activity;
	}

	@After
	public void stop() throws Exception {
		// Null when the test never called start().
		if (mServer != null) {
			mServer.destroy();
			mServer.waitFor();
		}
	}

	private static void await(BooleanSupplier done) throws Exception {
		// Up to 500 rounds of 10 ms, about five seconds. Each round idles the main looper so that
		// callbacks posted from fetch threads get run.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test if the condition never held in time.
		assertTrue(done.getAsBoolean());
	}

	private static GridView grid(Activity activity, int id) {
		return activity.findViewById(id);
	}

	private static Intent opened(Activity activity, String id) {
		// Takes the next started intent off the shadow's queue, so each call uses up one start.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(id, ((ChannelBean) intent.getSerializableExtra(ListActivity.BEAN)).getId());
		return intent;
	}

	/** A page of the start activity's, once its channels have come. */
	private static OtherView page(Activity activity) throws Exception {
		final OtherView page = new OtherView(activity);
		// The new page makes its own fetch of channel.json, so its data is awaited separately.
		await(() -> ((GridView) page.getView().findViewById(R.id.gridview3)).getAdapter() != null);
		return page;
	}

	private static List<ChannelBean> channels(OtherView page) {
		List<ChannelBean> channels = new ArrayList<ChannelBean>();
		// Joins gridview1 and then gridview3; with six channels in each, indices 0 to 5 come from
		// the first grid.
		for (int id : new int[] { R.id.gridview1, R.id.gridview3 }) {
			ListAdapter adapter = ((GridView) page.getView().findViewById(id)).getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				channels.add((ChannelBean) adapter.getItem(i));
			}
		}
		return channels;
	}

	private static int color(LinearLayout points, int index) {
		return ((ColorDrawable) points.getChildAt(index).getBackground()).getColor();
	}

	@Test
	public void startShowsTheAdStripOverBothGrids() throws Exception {
		Activity activity = start();
		assertNotNull(activity.findViewById(R.id.ad));
		assertEquals(6, grid(activity, R.id.gridview1).getChildCount());
		assertEquals(6, grid(activity, R.id.gridview3).getChildCount());
	}

	@Test
	public void serverDownLeavesStripAndGridsAsTheyWere() throws Exception {
		// Points at a local port where the test expects no server, so every fetch fails.
		StaticConstant.sServer = "http://localhost:9/";
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Gives the failing fetches time to finish before their callbacks are run.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(grid(activity, R.id.gridview1).getAdapter());
		// Three children are just the title and the two point rows, so no pictures were added.
		assertEquals(3, ((ViewGroup) activity.findViewById(R.id.ad)).getChildCount());
	}

	@Test
	public void adStripScrollsWithItsNewPoints() throws Exception {
		final ViewGroup ad = start().findViewById(R.id.ad);
		// Six children are the three pictures plus the three fixed views. A drawable on child 2
		// means the third picture has arrived.
		await(() -> ad.getChildCount() == 6 && ((ImageView) ad.getChildAt(2)).getDrawable() != null);
		// Children 3 and 4 are the title and the centred point row, both hidden on this page;
		// child 5 is the second row.
		assertEquals(View.GONE, ad.getChildAt(3).getVisibility());
		assertEquals(View.GONE, ad.getChildAt(4).getVisibility());
		LinearLayout points = (LinearLayout) ad.getChildAt(5);
		assertEquals(View.VISIBLE, points.getVisibility());
		assertEquals(3, points.getChildCount());
		assertEquals(0xFFFFFFFF, color(points, 0));
		// Advancing three seconds fires one auto-scroll step, moving from ad 0 to ad 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.INVISIBLE, ad.getChildAt(0).getVisibility());
		assertEquals(View.VISIBLE, ad.getChildAt(1).getVisibility());
		assertEquals(0xFFFFFFFF, color(points, 1));
		// 0xFF888888 is Color.GRAY.
		assertEquals(0xFF888888, color(points, 0));
	}

	@Test
	public void categoryTapsAndOnClickOpenTheirChannels() throws Exception {
		Activity activity = start();
		// In the stub data, child 2 of each grid opens channel id 2 and channel id 8 respectively.
		grid(activity, R.id.gridview1).getChildAt(2).performClick();
		opened(activity, "2");
		grid(activity, R.id.gridview3).getChildAt(2).performClick();
		opened(activity, "8");
		OtherView page = page(activity);
		// A bare view tagged with a channel shows that onClick opens the channel in the tag.
		View tagged = new View(activity);
		tagged.setTag(channels(page).get(5));
		page.onClick(tagged);
		opened(activity, "5");
	}

	@Test
	public void listPageShowsTheChannelsEntries() throws Exception {
		Activity activity = start();
		grid(activity, R.id.gridview3).getChildAt(2).performClick();
		// Built from the very intent the tap started, so the bean arrives just as ListActivity
		// would receive it.
		final android.app.ListActivity list = Robolectric.buildActivity(ListActivity.class, opened(activity, "8")).setup().get();
		// The title is set synchronously in onCreate, before the list loads.
		assertEquals("Pets", list.getTitle());
		await(() -> list.getListAdapter() != null);
		assertEquals(2, list.getListAdapter().getCount());
		assertEquals("Dog walking", list.getListAdapter().getItem(0));
	}

	@Test
	public void urlGridsShowLogosAndOpenTheirChannels() throws Exception {
		Activity activity = start();
		OtherView page = page(activity);
		List<ChannelBean> channels = channels(page);
		List<TsouAdapter<ChannelBean>> adapters = new ArrayList<TsouAdapter<ChannelBean>>();
		// Inner adapter classes need an outer instance, hence page.new.
		adapters.add(page.new GridAdapter<ChannelBean>(activity, channels, 100));
		adapters.add(page.new GridAdapter1<ChannelBean>(activity, channels, 100));
		adapters.add(page.new GridAdapter2<ChannelBean>(activity, channels, 100));
		adapters.add(page.new GridAdapter3<ChannelBean>(activity, channels, 100));
		for (TsouAdapter<ChannelBean> adapter : adapters) {
			// Twelve is the channels of both grids together.
			assertEquals(12, adapter.getCount());
			View cell = adapter.getView(1, null, new GridView(activity));
			final ImageView image = cell.findViewById(R.id.item_image);
			// Logos load on background threads, so each cell's picture is awaited.
			await(() -> image.getDrawable() != null);
			cell.performClick();
			opened(activity, "1");
		}
	}

	@Test
	public void gridAdapter4OpensChannel4() throws Exception {
		Activity activity = start();
		// GridAdapter4 takes no list. Its first cell already has a drawable and opens channel 4.
		View cell = page(activity).new GridAdapter4(activity).getView(0, null, new GridView(activity));
		assertNotNull(((ImageView) cell.findViewById(R.id.item_image)).getDrawable());
		cell.performClick();
		opened(activity, "4");
	}
}
