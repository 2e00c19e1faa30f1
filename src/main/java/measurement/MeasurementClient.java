package measurement;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Measurement state; its tasks run in order on one background worker thread. */
public final class MeasurementClient {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    public final String appInstanceId;
    public final String gmpAppId;
    public final String appId;
    public final String currentScreenName;
    public volatile String userId;
    public volatile Bundle defaultEventParameters;
    public final List<LogEventTask> events = new CopyOnWriteArrayList<>();
    /** Conditional user properties, keyed by origin + "/" + id. */
    public final Map<String, List<Bundle>> conditionalUserProperties = new ConcurrentHashMap<>();
    /** User properties, keyed by the id callers pass. */
    public final Map<String, Object> userProperties = new ConcurrentHashMap<>();

    public MeasurementClient(String appInstanceId, String gmpAppId, String appId, String currentScreenName) {
        this.appInstanceId = appInstanceId;
        this.gmpAppId = gmpAppId;
        this.appId = appId;
        this.currentScreenName = currentScreenName;
    }

    public void enqueue(Runnable task) {
        worker.execute(task);
    }

    public List<Bundle> getConditionalUserProperties(String origin, String userId) {
        List<Bundle> list = conditionalUserProperties.get(origin + "/" + userId);
        return list == null ? Collections.<Bundle>emptyList() : list;
    }

    /** All user properties, or only the one under userId. */
    public Map<String, Object> getUserProperties(String origin, String userId, boolean all) {
        if (all) {
            return userProperties;
        }
        Object value = userProperties.get(userId);
        return value == null ? Collections.<String, Object>emptyMap() : Collections.singletonMap(userId, value);
    }

    /** How many user properties an origin may set. */
    public int getMaxUserProperties(String origin) {
        return 25;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
