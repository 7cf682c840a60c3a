/*
 * Base adapter over the caller's list, which is held rather than copied. Count and items come
 * straight from that list, leaving getView to subclasses.
 */
package tsou.lib.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class TsouAdapter<T> extends BaseAdapter {

	protected List<T> mList;

	public TsouAdapter(Context context, List<T> list) {
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an item's id changes if items before it are added or
		// removed.
		return position;
	}
}
