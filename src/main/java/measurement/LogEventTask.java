package measurement;

import android.os.Bundle;

/** Queued event; once run it is kept in the client's events. */
public final class LogEventTask implements Runnable {
    private final MeasurementClient client;
    public final String appId;
    public final String origin;
    public final Bundle bundle;

    public LogEventTask(MeasurementClient client, String appId, String origin, Bundle bundle) {
        this.client = client;
        this.appId = appId;
        this.origin = origin;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        client.events.add(this);
    }
}
