package measurement;

/** Queued read of the client's app id into a BlockingResult. */
public final class AppIdTask implements Runnable {
    private final MeasurementClient client;
    private final BlockingResult result;

    public AppIdTask(MeasurementClient client, BlockingResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void run() {
        result.set(client.appId);
    }
}
