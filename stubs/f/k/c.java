// Stand-in for androidx.databinding.DataBinderMapper under its shortened name f.k.c (data binding is not served as a jar).
package f.k;

public abstract class c {
}
