/*
 * Shows a list of string pairs as two-line tip rows. The constructor copies the given list, so
 * later changes to the caller's list do not add or remove rows. onCreateViewHolder inflates the
 * tip layout and wraps its two text views in a TwoTextBinding, which a CoverageTipHolder keeps.
 * onBindViewHolder writes each pair's first value into the value text and its second into the
 * title text.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TwoTextBinding;
import com.brivano.loadsensing.app.gteclink.R;
import app.model.sensor.StringPair;

import java.util.ArrayList;
import java.util.List;

public class CoverageTipAdapter extends RecyclerView.Adapter<CoverageTipAdapter.CoverageTipHolder> {

    public final Context context;
    public final List<StringPair> tips;

    /**
     * Each onCreateViewHolder call overwrites this, so it holds the most recently created row's
     * binding rather than the binding for any particular position.
     */
    public TwoTextBinding binding;

    public CoverageTipAdapter(Context context, List<StringPair> logItems) {
        this.context = context;
        this.tips = new ArrayList<>(logItems);
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }

    public class CoverageTipHolder extends RecyclerView.ViewHolder {

        final TwoTextBinding binding;

        CoverageTipHolder(final TwoTextBinding b) {
            super(b.rootLayout);
            this.binding = b;
        }
    }

    @Override
    public CoverageTipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_radio_coverage_test_tip, parent, false);
        // Bind the item views, failing with the id of the first missing one
        int missingId = R.id.tv_radio_coverage_test_tip_text;
        TextView valueText = view.findViewById(R.id.tv_radio_coverage_test_tip_text);
        if (valueText != null) {
            missingId = R.id.tv_radio_coverage_test_tip_title;
            TextView titleText = view.findViewById(R.id.tv_radio_coverage_test_tip_title);
            if (titleText != null) {
                // The inflated root must be a LinearLayoutCompat, or this cast throws
                // ClassCastException before any holder exists.
                binding = new TwoTextBinding((LinearLayoutCompat) view, valueText, titleText);
                return new CoverageTipHolder(binding);
            }
        }
        // missingId moves forward after each view is found, so it names the first absent one. If
        // the text view exists but the title does not, the title's resource name is reported.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull final CoverageTipHolder holder, int position) {

        // Indexes the adapter's own copy of the list, so the position is valid for the same size
        // that getItemCount reported.
        final StringPair resultRow = tips.get(position);

        holder.binding.valueText.setText(resultRow.first);
        holder.binding.titleText.setText(resultRow.second);
    }
}
