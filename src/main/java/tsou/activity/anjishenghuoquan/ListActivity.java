/*
 * Shows one channel's entries. The channel bean arrives serialized in the starting intent, and its
 * title becomes the window title. Its id names the JSON file that CommonAsyncTask fetches, and the
 * answer, delivered on the UI thread, fills the list with the entries' titles.
 */
package tsou.activity.anjishenghuoquan;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;

/** A channel's list page: the channel's title over its entries' titles. */
public class ListActivity extends android.app.ListActivity {

	/**
	 * Intent extra key under which Skip puts the ChannelBean. onCreate reads it back and uses it
	 * at once, so every launch must set it.
	 */
	public static final String BEAN = "bean";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ChannelBean bean = (ChannelBean) getIntent().getSerializableExtra(BEAN);
		setTitle(bean.getTitle());
		// For a bean whose id is 8, this fetches list_8.json from the server.
		new CommonAsyncTask().task(ChannelBean.class, "list_" + bean.getId() + ".json", new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result, Async.LoadedFrom loadedFrom) {
				// On FAIL no adapter is set, so the page shows only its title.
				if (status == AsyncResult.ResultType.SUCCESS) {
					List<String> titles = new ArrayList<String>();
					for (ChannelBean entry : result.list) {
						titles.add(entry.getTitle());
					}
					setListAdapter(new ArrayAdapter<String>(ListActivity.this, android.R.layout.simple_list_item_1, titles));
				}
			}
		});
	}
}
