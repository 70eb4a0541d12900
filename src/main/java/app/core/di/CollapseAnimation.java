/*
 * Shrinks a view's layout height linearly from startHeight to zero as the animation runs, then
 * hides the view with GONE on the last frame.
 */
package app.core.di;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CollapseAnimation extends Animation {

  public final View view;
  public final int startHeight;

  public CollapseAnimation(View view, int startHeight) {
    this.view = view;
    this.startHeight = startHeight;
  }

  @Override
  public void applyTransformation(float interpolatedTime, Transformation transform) {
    // The final frame hides the view instead of setting height 0; for example, startHeight 200 at
    // time 0.25 gives 200 - 50 = 150.
    if (interpolatedTime == 1) {
      view.setVisibility(View.GONE);
    } else {
      view.getLayoutParams().height = startHeight - (int) (startHeight * interpolatedTime);
      view.requestLayout();
    }
  }

  @Override
  public boolean willChangeBounds() {
    return true;
  }
}
