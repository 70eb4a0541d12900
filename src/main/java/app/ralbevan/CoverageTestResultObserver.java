/*
 * Switches RalbeVanTestPerformingFragment from its progress view to its result view when a
 * SensorDetails event arrives. Each callback first shows the toolbar icon, then reads the event
 * through getIfNotHandled; on null, the rest of the screen stays as it is. With a value, the
 * callback finishes the progress bar, hides the progress and finish controls, and shows the result
 * block, the Next button and the info card. Packet tests get a grey info icon and a fixed
 * explanation. Other tests get the result's own icon, name and description plus a details list
 * built from its readings.
 */
package app.ralbevan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.sensor.CoverageLevel;
import app.model.sensor.SensorDetails;
import app.ui.adapter.ResultRowAdapter;
import app.ui.filters.SingleEvent;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestPerformingFragment;

import f.h.c.a;
import f.q.o_2;

import java.util.List;

public final class CoverageTestResultObserver implements o_2 {
    public CoverageTestResultObserver(RalbeVanTestPerformingFragment ralbeVanTestPerformingFragment) {
        this.fragment = ralbeVanTestPerformingFragment;
    }

    @Override
    public final void c(Object value) {
        RalbeVanTestPerformingFragment fragment = this.fragment;
        SingleEvent result = (SingleEvent) value;
        // This runs before the null check, so the icon becomes visible even when no details are
        // delivered.
        fragment.binding.toolbar.icon.setVisibility(View.VISIBLE);
        SensorDetails sensorDetails = (SensorDetails) result.getIfNotHandled();
        if (sensorDetails != null) {
            // Outside the link-details flow, the Next button reads Close instead.
            if (!fragment.viewModel.showLinkDetails) {
                fragment.binding.btnRalbeVanNext.setText(R.string.close);
            }
            fragment.binding.cpbRalbeVanTestProgress.finishProgress();
            fragment.binding.btnRalbeVanTestFinish.setVisibility(View.GONE);
            fragment.binding.llcRalbeVanTestResult.setVisibility(View.VISIBLE);
            fragment.binding.btnRalbeVanNext.setVisibility(View.VISIBLE);
            fragment.binding.llcRalbeVanTestProgress.setVisibility(View.GONE);
            fragment.binding.tvPerformingCoverageTestTitle.setVisibility(View.GONE);
            fragment.binding.cvRalbeVanTestInfo.setVisibility(View.VISIBLE);
            fragment.binding.toolbar.icon.setImageResource(R.drawable.ic_back_arrow);
            // Both branches fill the node id, current settings and region from description, unit
            // and label. They differ in the icon, the headline and the description text.
            if (fragment.isPacketTest) {
                Context context = fragment.activity;
                // Value is not used
                Object compatLock = a.a;
                Drawable vectorDrawable = context.getDrawable(R.drawable.ic_info);
                vectorDrawable.setTint(fragment.t().getColor(R.color.colorGreyNote));
                fragment.binding.ivRalbeVanTestResultIcon.setImageDrawable(vectorDrawable);
                // Packet tests have no headline, so tvRalbeVanTestResult is hidden.
                fragment.binding.tvRalbeVanTestResult.setVisibility(View.GONE);
                fragment.binding.tvRalbeVanTestResultDescription.setText(R.string.offline_test_result_explanation);
                fragment.binding.tvRalbeVanTestResultNodeId.setText(sensorDetails.description);
                fragment.binding.tvRalbeVanTestResultCurrentSettings.setText(sensorDetails.unit);
                fragment.binding.tvRalbeVanTestResultRegion.setText(sensorDetails.label);
            } else {
                ImageView imageView = fragment.binding.ivRalbeVanTestResultIcon;
                Context context2 = fragment.activity;
                // sensorDetails.id is used here as a drawable resource id.
                int iconRes = sensorDetails.id;
                // Value is not used
                Object compatLock = a.a;
                imageView.setImageDrawable(context2.getDrawable(iconRes));
                // The padding is cleared only for the result's own icon; the packet branch leaves
                // it as it is.
                fragment.binding.ivRalbeVanTestResultIcon.setPadding(0, 0, 0, 0);
                fragment.binding.tvRalbeVanTestResult.setVisibility(View.VISIBLE);
                fragment.binding.tvRalbeVanTestResult.setText(sensorDetails.name);
                fragment.binding.tvRalbeVanTestResultDescription.setText(sensorDetails.count);
                fragment.binding.tvRalbeVanTestResultNodeId.setText(sensorDetails.description);
                fragment.binding.tvRalbeVanTestResultCurrentSettings.setText(sensorDetails.unit);
                fragment.binding.tvRalbeVanTestResultRegion.setText(sensorDetails.label);
                List<CoverageLevel> readings = sensorDetails.readings;
                // Each result installs a new layout manager and a new adapter, replacing any
                // earlier ones. setHasFixedSize(true) tells RecyclerView that adapter changes do
                // not alter the list's size, and up to 50 off-screen row views stay cached.
                fragment.binding.rvRalbeVanTestDetails.setLayoutManager(new LinearLayoutManager(fragment.activity));
                fragment.binding.rvRalbeVanTestDetails.setAdapter(new ResultRowAdapter(fragment.activity, readings));
                fragment.binding.rvRalbeVanTestDetails.setHasFixedSize(true);
                fragment.binding.rvRalbeVanTestDetails.setItemViewCacheSize(50);
            }
        }
    }

    public final RalbeVanTestPerformingFragment fragment;
}
