/*
 * Builds typed references to the coverage test screen from its root alone. Unlike bindings that
 * take each view as an argument, the constructor itself searches every id under root. The toolbar
 * gets its own nested binding, built from the view found under R.id.toolbar. inflate creates the
 * layout, adds it to parent when asked, then runs that constructor; all fields are final and set
 * only there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;

/**
 * View references for fragment_radio_coverage_test_performing: the session activation and test
 * progress blocks, the result card with its token and details list, the link check partial results
 * and the connection tips.
 */
public final class RalbeVanTestPerformingBinding {
  /**
   * The layout root that inflate produced; every other field was found under it.
   */
  @NonNull
  public final LinearLayoutCompat root;

  /**
   * Nested binding of the toolbar; its child views are reached through this object, not as fields
   * of this class.
   */
  @NonNull
  public final ToolbarBackButtonBinding toolbar;

  @NonNull
  public final LinearLayoutCompat llcLoraSessionActivation;

  @NonNull
  public final CustomProgressBar cpbNodeRegister;

  @NonNull
  public final NestedScrollView nsvRalbeVanCards;

  @NonNull
  public final CardView cvRalbeVanTestInfo;

  @NonNull
  public final TextView tvRalbeVanTestResultTitle;

  @NonNull
  public final LinearLayoutCompat llcRalbeVanTestProgress;

  @NonNull
  public final TextView tvPerformingCoverageTestTitle;

  @NonNull
  public final TextView tvCurrentSpreadFactor;

  @NonNull
  public final CustomProgressBar cpbRalbeVanTestProgress;

  @NonNull
  public final LinearLayoutCompat llcRalbeVanTestResult;

  @NonNull
  public final ImageView ivRalbeVanTestResultIcon;

  @NonNull
  public final TextView tvRalbeVanTestResult;

  @NonNull
  public final TextView tvRalbeVanTestResultDescription;

  @NonNull
  public final TextView tvRalbeVanTestResultNodeId;

  @NonNull
  public final TextView tvRalbeVanTestResultRegion;

  @NonNull
  public final LinearLayoutCompat llcToken;

  @NonNull
  public final TextView tvRalbeVanTestResultCurrentSettings;

  @NonNull
  public final Button btnRalbeVanTestDetails;

  /**
   * rvRalbeVanTestDetails, rvRalbeVanPartialResults and rvRalbeVanTestTips are the three
   * RecyclerViews; this binding sets no adapter or layout manager on them, which the caller has to
   * do before they show any rows.
   */
  @NonNull
  public final RecyclerView rvRalbeVanTestDetails;

  @NonNull
  public final Button btnRalbeVanTestCancel;

  @NonNull
  public final Button btnRalbeVanTestFinish;

  @NonNull
  public final Button btnRalbeVanNext;

  @NonNull
  public final CardView cvLinkCheckTestPartialResults;

  @NonNull
  public final LinearLayout llPartialResults;

  @NonNull
  public final Button btnRalbeVanPartialResults;

  @NonNull
  public final RecyclerView rvRalbeVanPartialResults;

  @NonNull
  public final CardView cvRalbeVanTestTipsBlock;

  @NonNull
  public final ImageView ivRalbeVanTestTips;

  @NonNull
  public final RecyclerView rvRalbeVanTestTips;

  /**
   * Each lookup uses findViewById, which searches root and its descendants and returns null for an
   * id absent from the layout. The result type is inferred from the field, so a view of another
   * class under an id throws ClassCastException here rather than at first use.
   */
  public RalbeVanTestPerformingBinding(@NonNull LinearLayoutCompat root) {
    this.root = root;
    // bind receives only the toolbar view, so the toolbar's own children are resolved by that
    // binding rather than here.
    this.toolbar = ToolbarBackButtonBinding.bind(root.findViewById(R.id.toolbar));
    this.llcLoraSessionActivation = root.findViewById(R.id.llc_lora_session_activation);
    this.cpbNodeRegister = root.findViewById(R.id.cpb_node_register);
    this.nsvRalbeVanCards = root.findViewById(R.id.nsv_ralbe_van_cards);
    this.cvRalbeVanTestInfo = root.findViewById(R.id.cv_ralbe_van_test_info);
    this.tvRalbeVanTestResultTitle = root.findViewById(R.id.tv_ralbe_van_test_result_title);
    this.llcRalbeVanTestProgress = root.findViewById(R.id.llc_ralbe_van_test_progress);
    this.tvPerformingCoverageTestTitle = root.findViewById(R.id.tv_performing_coverage_test_title);
    this.tvCurrentSpreadFactor = root.findViewById(R.id.tv_current_spread_factor);
    this.cpbRalbeVanTestProgress = root.findViewById(R.id.cpb_ralbe_van_test_progress);
    this.llcRalbeVanTestResult = root.findViewById(R.id.llc_ralbe_van_test_result);
    this.ivRalbeVanTestResultIcon = root.findViewById(R.id.iv_ralbe_van_test_result_icon);
    this.tvRalbeVanTestResult = root.findViewById(R.id.tv_ralbe_van_test_result);
    this.tvRalbeVanTestResultDescription = root.findViewById(R.id.tv_ralbe_van_test_result_description);
    this.tvRalbeVanTestResultNodeId = root.findViewById(R.id.tv_ralbe_van_test_result_node_id);
    this.tvRalbeVanTestResultRegion = root.findViewById(R.id.tv_ralbe_van_test_result_region);
    this.llcToken = root.findViewById(R.id.llc_token);
    this.tvRalbeVanTestResultCurrentSettings = root.findViewById(R.id.tv_ralbe_van_test_result_current_settings);
    this.btnRalbeVanTestDetails = root.findViewById(R.id.btn_ralbe_van_test_details);
    this.rvRalbeVanTestDetails = root.findViewById(R.id.rv_ralbe_van_test_details);
    this.btnRalbeVanTestCancel = root.findViewById(R.id.btn_ralbe_van_test_cancel);
    this.btnRalbeVanTestFinish = root.findViewById(R.id.btn_ralbe_van_test_finish);
    this.btnRalbeVanNext = root.findViewById(R.id.btn_ralbe_van_next);
    this.cvLinkCheckTestPartialResults = root.findViewById(R.id.cv_link_check_test_partial_results);
    this.llPartialResults = root.findViewById(R.id.ll_partial_results);
    this.btnRalbeVanPartialResults = root.findViewById(R.id.btn_ralbe_van_partial_results);
    this.rvRalbeVanPartialResults = root.findViewById(R.id.rv_ralbe_van_partial_results);
    this.cvRalbeVanTestTipsBlock = root.findViewById(R.id.cv_ralbe_van_test_tips_block);
    this.ivRalbeVanTestTips = root.findViewById(R.id.iv_ralbe_van_test_tips);
    this.rvRalbeVanTestTips = root.findViewById(R.id.rv_ralbe_van_test_tips);
  }

  @NonNull
  public static RalbeVanTestPerformingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the new layout's own root,
    // which the cast below relies on; parent is still passed so that root gets layout parameters
    // from it.
    View root = inflater.inflate(R.layout.fragment_radio_coverage_test_performing, parent, false);
    // Adding the view here instead of through inflate keeps the returned view the layout root in
    // both cases; a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root must be a LinearLayoutCompat; every field lookup happens inside this constructor
    // call.
    return new RalbeVanTestPerformingBinding((LinearLayoutCompat) root);
  }
}
