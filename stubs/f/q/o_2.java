// Stand-in for androidx.lifecycle.Observer under its shortened name f.q.o_2, whose onChanged is called c (AndroidX is not served as a jar).
package f.q;

import androidx.lifecycle.Observer;

public interface o_2<T> extends Observer<T> {
    void c(T value);

    @Override
    default void onChanged(T value) {
        c(value);
    }
}
