/*
 * Setters and clear calls return nothing; the getters return lists, maps, counts, time and ids
 * directly.
 */
package support;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/** Measurement calls the app makes; DataServiceImpl answers them through a MeasurementClient. */
public interface MeasurementService {
    void setUserId(String userId);

    void logEvent(String appId, String origin, Bundle bundle);

    /**
     * ClearConditionalUserPropertyTask removes the list under origin + "/" + appId, the same key
     * getConditionalUserProperties builds from origin and userId.
     */
    void clearConditionalUserProperty(String appId, String origin, Bundle bundle);

    List getConditionalUserProperties(String origin, String userId);

    /**
     * In MeasurementClient, allProperties true returns every property and ignores userId;
     * otherwise the result holds at most the one under userId.
     */
    Map getUserProperties(String origin, String userId, boolean allProperties);

    void clearUserProperty(String userId);

    int getMaxUserProperties(String origin);

    void setDefaultEventParameters(Bundle defaultParameters);

    long getCurrentTimeMillis();

    String getAppInstanceId();

    String getGmpAppId();

    String getAppId();

    String getCurrentScreenName();
}
