package measurement;

/** Queued read of the client's current screen name into a BlockingResult. */
public final class CurrentScreenNameTask implements Runnable {
    private final MeasurementClient client;
    private final BlockingResult result;

    public CurrentScreenNameTask(MeasurementClient client, BlockingResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void run() {
        result.set(client.currentScreenName);
    }
}
