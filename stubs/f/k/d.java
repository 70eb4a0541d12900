// Stand-in for androidx.databinding.DataBindingComponent under its shortened name f.k.d (data binding is not served as a jar).
package f.k;

public interface d {
}
