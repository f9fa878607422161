/*
 * A callback pairing a continuation-taking transform with a plain result hook.
 */
package unnamed;

public interface ValueCallback {
    Object transform(Object value, kotlin.coroutines.Continuation continuation);

    void onResult(Object value);
}
