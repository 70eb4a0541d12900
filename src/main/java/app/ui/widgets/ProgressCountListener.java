/*
 * RxJava consumer driving a CustomProgressBar: each received Long advances the bar by one, and the
 * bar is finished when the value equals targetCount.
 */
package app.ui.widgets;

import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;

import io.reactivex.rxjava3.functions.Consumer;

public final class ProgressCountListener implements Consumer<Object> {
  public final CustomProgressBar progressBar;
  public final int targetCount;

  public ProgressCountListener(
      CustomProgressBar progressBar,
      int targetCount) {
    this.progressBar = progressBar;
    this.targetCount = targetCount;
  }

  @Override
  public void accept(Object value) {
    Long count = (Long) value;
    // The step happens before the check, so with targetCount 5 the value 5 both advances and
    // finishes the bar; values that never equal the target never finish it.
    progressBar.incrementProgressBy(1);
    // Complete the bar once the expected number of ticks has arrived
    if (count.longValue() == targetCount) {
      progressBar.finishProgress();
    }
  }
}
