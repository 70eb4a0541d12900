// Stand-in for androidx.lifecycle.ViewModelProvider.Factory under the name f.q.Factory (AndroidX is not served as a jar).
package f.q;

import androidx.lifecycle.ViewModelProvider;

public interface Factory extends ViewModelProvider.Factory {
}
