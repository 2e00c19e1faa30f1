/*
 * Runs each runnable Room hands over in a new coroutine on the IO dispatcher, wrapped in
 * RunnableContinuation. Each call gets its own SupervisorJob, so runs are independent: nothing
 * waits for them or keeps them in order.
 */
package storage;

import com.evvavo.proxy.vpn.safe.database.RunnableContinuation;

import java.util.concurrent.Executor;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/** Room's query executor: each runnable runs in a coroutine on the IO dispatcher. */
public final class DatabaseExecutor implements Executor {
    public static final DatabaseExecutor INSTANCE = new DatabaseExecutor();

    @Override
    public void execute(Runnable runnable) {
        // The scope is built per call and never kept, so nothing can cancel the launched work
        // through it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))),
                Dispatchers.getIO(), CoroutineStart.DEFAULT, new RunnableContinuation(runnable, null));
    }
}
