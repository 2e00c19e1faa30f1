package query;

/** A query message; its payload carries the request config. */
public final class QueryMessage {
    public Payload payload;

    /** The message body. */
    public static final class Payload {
        public Object config;
    }
}
