/*
 * The change runs on the client's single worker thread, after every task enqueued before it.
 */
package measurement;

import android.os.Bundle;

/** Queued change of the client's default event parameters. */
public final class SetDefaultEventParametersTask implements Runnable {
    private final MeasurementClient client;
    private final Bundle parameters;

    public SetDefaultEventParametersTask(MeasurementClient client, Bundle parameters) {
        this.client = client;
        this.parameters = parameters;
    }

    @Override
    public void run() {
        // Replaces any earlier parameters rather than merging with them.
        client.defaultEventParameters = parameters;
    }
}
