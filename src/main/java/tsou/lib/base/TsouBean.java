package tsou.lib.base;

import java.io.Serializable;

/**
 * Base of the beans that CommonAsyncTask fills from the server's JSON, one String field a key.
 */
public class TsouBean implements Serializable {
}
