/*
 * An abstract class that adds no members to the cp0 it extends.
 */
package unnamed;

public abstract class AbstractTaskBase extends cp0 {
}
