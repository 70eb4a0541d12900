// Stand-in for androidx.appcompat.widget.AppCompatEditText under its shortened name f.b.i.k_2 (AndroidX is not served
// as a jar): the framework's EditText.
package f.b.i;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class k_2 extends EditText {
    public k_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
