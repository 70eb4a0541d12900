// Stand-in for androidx.lifecycle.ViewModelProvider.OnRequeryFactory under the name f.q.OnRequeryFactory (AndroidX is not served as a jar).
package f.q;

public class OnRequeryFactory extends w {
}
