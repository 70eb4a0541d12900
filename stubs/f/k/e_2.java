// Stand-in for androidx.databinding.DataBindingUtil under its shortened name f.k.e_2 (data binding is not served as a
// jar): a = sMapper, the mapper of every layout of the app.
package f.k;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBinderMapperImpl;

public class e_2 {
    public static final DataBinderMapper a = new DataBinderMapperImpl();
}
