package unnamed;

import com.quadalio.accelerator.model.LineData;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Both execution methods may throw any Exception to their caller.
 */
public interface TaskHandler {

    Object executeAsync(Continuation continuation) throws Exception;

    Object execute(List allResult,
                   Continuation continuation) throws Exception;

    Flow<List<LineData>> getOptions();
}
