/*
 * Holds one fetch's beans; list stays null if the fetch fails before parsing begins.
 */
package tsou.lib.bean;

import java.util.List;

public class AsyncResult<T> {

	public enum ResultType {
		SUCCESS, FAIL
	}

	public List<T> list;
}
