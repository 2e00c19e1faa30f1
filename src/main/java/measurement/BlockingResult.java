package measurement;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A string a task fills in and a caller waits for. */
public final class BlockingResult {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile String value;

    public void set(String value) {
        this.value = value;
        done.countDown();
    }

    /** The value, or null if it is not set within timeoutMillis. */
    public String awaitString(long timeoutMillis) {
        try {
            return done.await(timeoutMillis, TimeUnit.MILLISECONDS) ? value : null;
        } catch (InterruptedException e) {
            return null;
        }
    }
}
