// Stands in for the library interface that ScopedSubscriber extends under the name l80. It could
// not be identified: none of its members is known and nothing in the tree uses ScopedSubscriber,
// so it is an empty interface.
package unnamed;

public interface l80 {
}
