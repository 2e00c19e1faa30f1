package measurement;

/** Queued read of the client's gmp app id into a BlockingResult. */
public final class GmpAppIdTask implements Runnable {
    private final MeasurementClient client;
    private final BlockingResult result;

    public GmpAppIdTask(MeasurementClient client, BlockingResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void run() {
        result.set(client.gmpAppId);
    }
}
