/*
 * Adapts MeasurementClient to the MeasurementService interface. Write calls wrap their arguments
 * in a task and pass it to enqueue, so they return at once. Reads of conditional properties, user
 * properties, the property limit and the clock go straight to the client on the caller's thread.
 * String lookups create a BlockingResult, enqueue a task that fills it, and wait a bounded time
 * for the answer.
 */
package app.data;

import android.os.Bundle;

import measurement.AppIdTask;
import measurement.AppInstanceIdTask;
import measurement.BlockingResult;
import measurement.ClearConditionalUserPropertyTask;
import measurement.ClearUserPropertyTask;
import measurement.CurrentScreenNameTask;
import measurement.GmpAppIdTask;
import measurement.LogEventTask;
import measurement.MeasurementClient;
import measurement.SetDefaultEventParametersTask;
import measurement.SetUserIdTask;

import support.MeasurementService;

import java.util.List;
import java.util.Map;

// 这个类就是 MeasurementClient 的封装类
public final class DataServiceImpl implements MeasurementService {
    /**
     * Each queued task receives this same client as its first constructor argument.
     */
    public final MeasurementClient delegate;

    public DataServiceImpl(MeasurementClient client) {
        delegate = client;
    }

    @Override
    public final void setUserId(String userId) {
        // The call is queued, so the user ID takes effect when the task runs, not when this method
        // returns.
        delegate.enqueue(new SetUserIdTask(delegate, userId));
    }

    @Override
    public final void logEvent(String appId, String origin, Bundle bundle) {
        delegate.enqueue(new LogEventTask(delegate, appId, origin, bundle));
    }

    @Override
    public final void clearConditionalUserProperty(String appId, String origin, Bundle bundle) {
        // The trailing true goes to the task unchanged; its meaning lies in
        // ClearConditionalUserPropertyTask.
        delegate.enqueue(new ClearConditionalUserPropertyTask(delegate, appId, origin, bundle, true));
    }

    @Override
    public final List getConditionalUserProperties(String origin, String userId) {
        // This is called directly rather than queued, so the list is ready when the call returns.
        return delegate.getConditionalUserProperties(origin, userId);
    }

    @Override
    public final Map getUserProperties(String origin, String userId, boolean allProperties) {
        return delegate.getUserProperties(origin, userId, allProperties);
    }

    @Override
    public final void clearUserProperty(String userId) {
        delegate.enqueue(new ClearUserPropertyTask(delegate, userId));
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return delegate.getMaxUserProperties(origin);
    }

    @Override
    public final void setDefaultEventParameters(Bundle defaultParameters) {
        delegate.enqueue(new SetDefaultEventParametersTask(delegate, defaultParameters));
    }

    @Override
    public final long getCurrentTimeMillis() {
        // The clock comes straight from the client, so no task is queued.
        return delegate.currentTimeMillis();
    }

    @Override
    public final String getAppInstanceId() {
        // The task fills this result from the queue while the calling thread blocks in
        // awaitString.
        BlockingResult result = new BlockingResult();
        delegate.enqueue(new AppInstanceIdTask(delegate, result));
        // The wait here is 50 ms, a tenth of the 500 ms that the other three string lookups allow.
        return result.awaitString(50L);
    }

    @Override
    public final String getGmpAppId() {
        BlockingResult result = new BlockingResult();
        delegate.enqueue(new GmpAppIdTask(delegate, result));
        return result.awaitString(500L);
    }

    @Override
    public final String getAppId() {
        BlockingResult result = new BlockingResult();
        delegate.enqueue(new AppIdTask(delegate, result));
        return result.awaitString(500L);
    }

    @Override
    public final String getCurrentScreenName() {
        BlockingResult result = new BlockingResult();
        delegate.enqueue(new CurrentScreenNameTask(delegate, result));
        return result.awaitString(500L);
    }
}
