// Stands in for kotlinx.coroutines' JobCancellingNode (internal to the library): a handler that a
// job calls with the cause when it starts cancelling; job is the job it is installed on.
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

@SuppressWarnings("rawtypes")
public abstract class JobCancellingNode implements Function1 {

    public Job job;

    public final Job getJob() {
        return job;
    }

    public abstract void invoke(Throwable cause);
}
