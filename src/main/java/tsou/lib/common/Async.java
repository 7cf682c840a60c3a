/*
 * Shared types of a fetch's answer: the outcome, its source, and the callback that CommonAsyncTask
 * calls once on the UI thread.
 */
package tsou.lib.common;

import tsou.lib.bean.AsyncResult;

public class Async {

	/** The network is the only source: nothing is cached. */
	public enum LoadedFrom {
		NETWORK
	}

	public interface TaskStatusListener<T> {
		void onResult(AsyncResult.ResultType status, T result, LoadedFrom loadedFrom);
	}
}
