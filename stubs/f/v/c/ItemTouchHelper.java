// Stand-in for androidx.recyclerview.widget.ItemTouchHelper under the mixed name f.v.c.ItemTouchHelper
// (AndroidX is not served as a jar). The helper itself is f.v.c.o_2, the app's other name for it.
package f.v.c;

public class ItemTouchHelper extends o_2 {

    public ItemTouchHelper(o_2.Callback callback) {
        super(callback);
    }
}
