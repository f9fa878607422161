// Stands in for the library base class that the decompiled AbstractTaskBase extends under the
// obfuscated name cp0. It could not be identified: the first commit shows none of its members and
// nothing in the tree uses AbstractTaskBase, so it is an empty abstract class.
package unnamed;

public abstract class cp0 {
}
