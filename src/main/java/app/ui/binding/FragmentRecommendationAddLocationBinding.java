package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.brivano.loadsensing.app.gteclink.R;

/**
 * View references for fragment_recommendation_add_location. The step has no controls of its own
 * (it drives the wizard's shared buttons), so only the root is kept.
 */
public final class FragmentRecommendationAddLocationBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentRecommendationAddLocationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendationAddLocationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recommendation_add_location, parent, attachToParent);
    return new FragmentRecommendationAddLocationBinding((LinearLayout) root);
  }
}
