package measurement;

/** Queued read of the client's app instance id into a BlockingResult. */
public final class AppInstanceIdTask implements Runnable {
    private final MeasurementClient client;
    private final BlockingResult result;

    public AppInstanceIdTask(MeasurementClient client, BlockingResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void run() {
        result.set(client.appInstanceId);
    }
}
