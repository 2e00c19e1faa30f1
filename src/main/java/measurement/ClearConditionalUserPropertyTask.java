package measurement;

import android.os.Bundle;

/** Queued removal of the conditional user properties of an origin and id. */
public final class ClearConditionalUserPropertyTask implements Runnable {
    private final MeasurementClient client;
    private final String key;

    // No caller says what bundle and flag do, so they are not kept.
    public ClearConditionalUserPropertyTask(MeasurementClient client, String appId, String origin, Bundle bundle, boolean flag) {
        this.client = client;
        key = origin + "/" + appId;
    }

    @Override
    public void run() {
        client.conditionalUserProperties.remove(key);
    }
}
