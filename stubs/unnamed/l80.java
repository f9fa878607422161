// Stands in for the library interface that the decompiled ScopedSubscriber extends under the
// obfuscated name l80. It could not be identified: the first commit shows none of its members and
// nothing in the tree uses ScopedSubscriber, so it is an empty interface.
package unnamed;

public interface l80 {
}
