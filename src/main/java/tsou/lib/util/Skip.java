/*
 * Opens ListActivity for a channel, passing the bean serialized under ListActivity.BEAN.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.activity.anjishenghuoquan.ListActivity;
import tsou.lib.bean.ChannelBean;

public class Skip {

	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	public void skipToListActivity(ChannelBean bean) {
		mContext.startActivity(new Intent(mContext, ListActivity.class).putExtra(ListActivity.BEAN, bean));
	}
}
