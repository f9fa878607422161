// Stands in for the library base class that AbstractTaskBase extends under the name cp0. It could
// not be identified: none of its members is known and nothing in the tree uses AbstractTaskBase,
// so it is an empty abstract class.
package unnamed;

public abstract class cp0 {
}
