// Stand-in for androidx.recyclerview.widget.DividerItemDecoration, under the shortened package f.v.c the app
// names it by (AndroidX is not served as a jar): only what this app uses. Field a = the divider drawable.
package f.v.c;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Draws the divider drawable under every item of a vertical list. */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public Drawable a;
    private final int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        a = attrs.getDrawable(0);
        attrs.recycle();
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (a == null || orientation != RecyclerView.VERTICAL) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int bottom = child.getBottom() + Math.round(child.getTranslationY());
            a.setBounds(left, bottom - a.getIntrinsicHeight(), right, bottom);
            a.draw(c);
        }
    }
}
