/*
 * Holds the six views of the sample-taking layout, both while a reading runs and after it ends, so
 * screen code can switch between the countdown bar, the performing block and the result block
 * without looking the views up again. The class does no lookup itself. Whoever builds it passes in
 * views already found, and the final fields never change afterwards.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;

/**
 * View references for fragment_take_sample_performing: the countdown bar, the performing and
 * result blocks, the result list and the reading date.
 */
public final class TakeSampleBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CustomProgressBar cpbTakeSample;

  @NonNull
  public final LinearLayoutCompat llcTakeSamplePerforming;

  @NonNull
  public final LinearLayoutCompat llcTakeSampleResult;

  @NonNull
  public final RecyclerView rvTakeSample;

  @NonNull
  public final TextView tvTakeSampleLastReadingData;

  public TakeSampleBinding(@NonNull ConstraintLayout root, @NonNull CustomProgressBar cpbTakeSample,
      @NonNull LinearLayoutCompat llcTakeSamplePerforming,
      @NonNull LinearLayoutCompat llcTakeSampleResult, @NonNull RecyclerView rvTakeSample,
      @NonNull TextView tvTakeSampleLastReadingData) {
    // References are stored as given. @NonNull is only checked by tooling, so a null passed here
    // is kept and fails later, at first use.
    this.root = root;
    this.cpbTakeSample = cpbTakeSample;
    this.llcTakeSamplePerforming = llcTakeSamplePerforming;
    this.llcTakeSampleResult = llcTakeSampleResult;
    this.rvTakeSample = rvTakeSample;
    this.tvTakeSampleLastReadingData = tvTakeSampleLastReadingData;
  }
}
