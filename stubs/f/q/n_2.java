// Stand-in for androidx.lifecycle.MutableLiveData under its shortened name f.q.n_2 (AndroidX is not served as a jar).
package f.q;

import androidx.lifecycle.MutableLiveData;

public class n_2<T> extends MutableLiveData<T> {
    public n_2(T value) {
        super(value);
    }

    public n_2() {
        super();
    }
}
