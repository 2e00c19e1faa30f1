package measurement;

/** Queued removal of the user property under an id. */
public final class ClearUserPropertyTask implements Runnable {
    private final MeasurementClient client;
    private final String userId;

    public ClearUserPropertyTask(MeasurementClient client, String userId) {
        this.client = client;
        this.userId = userId;
    }

    @Override
    public void run() {
        client.userProperties.remove(userId);
    }
}
