package query;

/** Request config of a query message. */
public final class RequestConfig {
    public QueryInfo queryInfo;
}
