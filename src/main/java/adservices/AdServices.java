package adservices;

/** Shared ads services; exceptionReporter keeps the last reported failure. */
public final class AdServices {
    public static final AdServices instance = new AdServices();
    public final ExceptionReporter exceptionReporter = new ExceptionReporter();

    /** Keeps the last reported throwable and where it happened. */
    public static final class ExceptionReporter {
        public volatile Throwable throwable;
        public volatile String where;

        public void report(Throwable throwable, String where) {
            this.throwable = throwable;
            this.where = where;
        }
    }
}
