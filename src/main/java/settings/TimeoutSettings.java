package settings;

/** Request timeout settings. */
public final class TimeoutSettings {
    public static final TimeoutSettings instance = new TimeoutSettings();
    private final Service service = new Service();

    public Service getService() {
        return service;
    }

    /** Gives the default request timeout. */
    public static final class Service {
        /** In milliseconds. */
        public long getTimeout() {
            return 30000L;
        }
    }
}
