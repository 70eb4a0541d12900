/*
 * Handles drawing for a RecyclerView item touch callback. On every frame the moving row's View
 * follows the dX and dY offsets. In action state 1 it also fades with its horizontal offset. On
 * the first active frame it is raised above every sibling row, with its old elevation kept in a
 * view tag.
 */
package app.ui.filters;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.gteclink.R;

import app.ui.adapter.NotificationAdapter;

import f.v.c.o_2;

public class ItemDragSwipeCallback extends o_2.g_2 {

    public NotificationAdapter adapter;

    public ItemDragSwipeCallback(NotificationAdapter adapter) {
        super(3, 8);

        this.adapter = adapter;
    }

    @Override
    public void f(Canvas c, RecyclerView recyclerView, RecyclerView.b0 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // Fade out the view as it is swiped out of the parent's bounds
        if (actionState == 1) {
            // In a 1000-pixel-wide list, an offset of 250 gives alpha 0.75. A full width gives 0,
            // and larger offsets give values below 0.
            final float alpha = 1.0f - Math.abs(dX) / (float) recyclerView.getWidth();
            viewHolder.b.setAlpha(alpha);
        }

        final View view = viewHolder.b;
        // The stored tag marks that the lift is done, so later frames skip it while the tag stays
        // set.
        final boolean inInitialDragState = isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null;
        if (inInitialDragState) {

                Float originalElevation = view.getElevation();
                // Starting at 0 means a row whose siblings all sit at 0 or below ends at elevation
                // 1.
                float maxElevation = 0f;
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View otherView = recyclerView.getChildAt(i);
                    if (otherView == view) continue;
                    float otherElevation = otherView.getElevation();
                    if (otherElevation > maxElevation) {
                        maxElevation = otherElevation;
                    }
                }

                view.setElevation(maxElevation + 1);
                view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);

        }

        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

}
