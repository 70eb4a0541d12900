// Stand-in for androidx.lifecycle.ViewModelProvider.OnRequeryFactory under its shortened name f.q.w (AndroidX is not served as a jar).
package f.q;

public class w {
}
