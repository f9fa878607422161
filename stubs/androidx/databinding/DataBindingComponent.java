// Stands in for androidx.databinding.DataBindingComponent from the data binding runtime (not served
// by Maven Central): the binding adapters' holder, here with no adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
