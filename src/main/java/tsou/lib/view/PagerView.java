/*
 * Base of a page. The constructor sets mContext, then calls initView() so the subclass can build
 * its views and set mContainer. It then fetches channel.json and passes a successful result to
 * onDataAttached() on the UI thread. Because initView() runs inside the base constructor, a
 * subclass's own field initializers have not yet run when it is called.
 */
package tsou.lib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;

/**
 * A page: builds its views in initView(), then loads the page's channel list and hands it to
 * onDataAttached() once it has come.
 */
public abstract class PagerView implements View.OnClickListener {

	protected Context mContext;
	protected View mContainer;
	protected CommonAsyncTask mCommonAsyncTask = new CommonAsyncTask();

	public PagerView(Context context) {
		mContext = context;
		initView();
		mCommonAsyncTask.task(ChannelBean.class, "channel.json", new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result, Async.LoadedFrom loadedFrom) {
				if (status == AsyncResult.ResultType.SUCCESS) {
					// Exceptions thrown by the subclass are printed and swallowed, so a page that
					// fails here keeps its views as initView() built them.
					try {
						onDataAttached(result);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	protected View inflate(int resource, ViewGroup root) {
		return LayoutInflater.from(mContext).inflate(resource, root);
	}

	/**
	 * Returns whatever initView() stored in mContainer.
	 */
	public View getView() {
		return mContainer;
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;
}
