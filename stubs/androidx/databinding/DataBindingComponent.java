// Stand-in for androidx.databinding.DataBindingComponent (data binding is not served as a jar): the app has no
// binding adapters of its own, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
