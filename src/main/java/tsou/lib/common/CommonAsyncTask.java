/*
 * Turns the server's JSON arrays into beans. task() reads the file on a new thread, fills one
 * instance of the bean class per object by reflection, and posts the outcome to the main looper so
 * listeners may touch views. taskInitAD() wraps task() for ad files and fills an ADLayout before
 * passing the answer on. Each call starts its own thread, and nothing is cached or cancelled.
 */
package tsou.lib.common;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.config.StaticConstant;
import tsou.widget.ADLayout;

public class CommonAsyncTask {

	/**
	 * Bound to the main looper, so posted callbacks run on the UI thread whichever thread built
	 * this object.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Fetches the JSON array in the server's file off the UI thread, makes a bean of each object
	 * (its String fields from the keys of the same names) and answers on the UI thread.
	 */
	public <T extends TsouBean> void task(final Class<T> type, final String file, final Async.TaskStatusListener<AsyncResult<T>> listener) {
		new Thread() {
			@Override
			public void run() {
				final AsyncResult<T> result = new AsyncResult<T>();
				AsyncResult.ResultType status = AsyncResult.ResultType.FAIL;
				try (InputStream in = new URL(StaticConstant.sServer + file).openStream()) {
					// The \A delimiter makes next() return the whole stream as one token.
					JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
					// Only the class's own fields are filled, not inherited ones. Every declared
					// field is set from a string, so a field of another type makes set() throw and
					// the whole call ends in FAIL.
					Field[] fields = type.getDeclaredFields();
					AccessibleObject.setAccessible(fields, true);
					result.list = new ArrayList<T>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						// Needs an accessible no-argument constructor on the bean class.
						T bean = type.newInstance();
						for (Field field : fields) {
							// A key missing from the object gives the field optString's default
							// instead of failing the call.
							field.set(bean, object.optString(field.getName()));
						}
						result.list.add(bean);
					}
					// Reached only when every object in the array has become a bean.
					status = AsyncResult.ResultType.SUCCESS;
				} catch (Exception e) {
					// Any failure (network, JSON or reflection) leaves status at FAIL. The result
					// may then hold a null list or a partly filled one.
					e.printStackTrace();
				}
				// Copied into a final local so that the anonymous Runnable can capture it.
				final AsyncResult.ResultType resultType = status;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onResult(resultType, result, Async.LoadedFrom.NETWORK);
					}
				});
			}
		}.start();
	}

	/** Loads the ads of the group named by type (null: the default group) into the strip. */
	public void taskInitAD(final ADLayout adLayout, String type, final Async.TaskStatusListener<AsyncResult<ADBean>> listener) {
		// A null type reads ad.json; type "top" would read ad_top.json.
		task(ADBean.class, (type == null ? "ad" : "ad_" + type) + ".json", new Async.TaskStatusListener<AsyncResult<ADBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
				if (status == AsyncResult.ResultType.SUCCESS) {
					// The strip is filled before the caller's listener runs, so that listener
					// already sees the ads in place.
					adLayout.setADs(result.list);
				}
				// The caller is told on success and on FAIL alike.
				listener.onResult(status, result, loadedFrom);
			}
		});
	}
}
