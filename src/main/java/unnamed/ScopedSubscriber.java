/*
 * An interface extending l80 and declaring no members of its own.
 */
package unnamed;

public interface ScopedSubscriber extends l80 {
}
