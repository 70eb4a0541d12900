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

/**
 * Renders a finished coverage test from a SingleEvent of SensorDetails; the result panel is drawn
 * at most once per event.
 */
public final class CoverageTestResultObserver implements o_2 {
    public CoverageTestResultObserver(RalbeVanTestPerformingFragment ralbeVanTestPerformingFragment) {
        this.fragment = ralbeVanTestPerformingFragment;
    }

    @Override
    public final void c(Object value) {
        RalbeVanTestPerformingFragment fragment = this.fragment;
        SingleEvent result = (SingleEvent) value;
        // The back button is shown on every emission, even when the event was already handled and
        // nothing else changes.
        fragment.binding.toolbar.backButton.setVisibility(View.VISIBLE);
        SensorDetails sensorDetails = (SensorDetails) result.getIfNotHandled();
        // A null result leaves the rest of the screen as it was.
        if (sensorDetails != null) {
            // Inside the installation flow the close button keeps the text it already had.
            if (!fragment.viewModel.showLinkDetails) {
                fragment.binding.closeButton.setText(R.string.close);
            }
            fragment.binding.progressView.stopAnimation();
            fragment.binding.startButton.setVisibility(View.GONE);
            fragment.binding.resultsContainer.setVisibility(View.VISIBLE);
            fragment.binding.closeButton.setVisibility(View.VISIBLE);
            fragment.binding.loadingView.setVisibility(View.GONE);
            fragment.binding.headerText.setVisibility(View.GONE);
            fragment.binding.statusContainer.setVisibility(View.VISIBLE);
            fragment.binding.toolbar.backButton.setImageResource(R.drawable.ic_back_arrow);
            // Packet tests show a grey info icon and the offline explanation instead of the name,
            // count and readings list.
            if (fragment.isPacketTest) {
                Context context = fragment.activity;
                // Value is not used
                Object compatLock = a.a;
                Drawable vectorDrawable = context.getDrawable(R.drawable.ic_info);
                vectorDrawable.setTint(fragment.t().getColor(R.color.colorGreyNote));
                fragment.binding.icon.setImageDrawable(vectorDrawable);
                fragment.binding.nameView.setVisibility(View.GONE);
                fragment.binding.countView.setText(R.string.offline_test_result_explanation);
                fragment.binding.descriptionView.setText(sensorDetails.description);
                fragment.binding.tokenView.setText(sensorDetails.unit);
                fragment.binding.labelView.setText(sensorDetails.label);
            } else {
                ImageView imageView = fragment.binding.icon;
                Context context2 = fragment.activity;
                int iconRes = sensorDetails.id;
                // Value is not used
                Object compatLock = a.a;
                imageView.setImageDrawable(context2.getDrawable(iconRes));
                // Only the sensor icon has its padding reset to zero; the packet branch leaves
                // padding as it is.
                fragment.binding.icon.setPadding(0, 0, 0, 0);
                fragment.binding.nameView.setVisibility(View.VISIBLE);
                fragment.binding.nameView.setText(sensorDetails.name);
                fragment.binding.countView.setText(sensorDetails.count);
                fragment.binding.descriptionView.setText(sensorDetails.description);
                fragment.binding.tokenView.setText(sensorDetails.unit);
                fragment.binding.labelView.setText(sensorDetails.label);
                List<CoverageLevel> readings = sensorDetails.readings;
                // A new layout manager and adapter are set for each result, so rows from an
                // earlier event are replaced.
                fragment.binding.resultsList.setLayoutManager(new LinearLayoutManager(fragment.activity));
                fragment.binding.resultsList.setAdapter(new ResultRowAdapter(fragment.activity, readings));
                fragment.binding.resultsList.setHasFixedSize(true);
                // Keeps up to 50 off-screen rows cached instead of the default two.
                fragment.binding.resultsList.setItemViewCacheSize(50);
            }
        }
    }

    public final RalbeVanTestPerformingFragment fragment;
}
