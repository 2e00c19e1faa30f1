/*
 * Sets MeasurementClient.userId when the worker thread reaches it, after all earlier enqueued
 * tasks; a null id is stored as it is.
 */
package measurement;

/** Queued change of the client's user id. */
public final class SetUserIdTask implements Runnable {
    private final MeasurementClient client;
    private final String userId;

    public SetUserIdTask(MeasurementClient client, String userId) {
        this.client = client;
        this.userId = userId;
    }

    @Override
    public void run() {
        client.userId = userId;
    }
}
