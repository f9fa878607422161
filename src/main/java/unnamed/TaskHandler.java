package unnamed;

import java.util.List;

/**
 * Both execution methods may throw any Exception to their caller.
 */
public interface TaskHandler {

    Object executeAsync(sn continuation) throws Exception;

    Object execute(List allResult,
                   sn continuation) throws Exception;

    TaskOptions getOptions();
}
