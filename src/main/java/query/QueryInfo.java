package query;

import android.os.Bundle;

/** Query string, extras and optional values of a request. */
public final class QueryInfo {
    public Bundle extras;
    public String queryString;
    public String optionalFirst;
    public String optionalSecond;
}
