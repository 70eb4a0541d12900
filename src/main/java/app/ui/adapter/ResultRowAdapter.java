/*
 * Renders coverage levels as striped rows, each showing a title, a partial/total counter and a
 * dimmed look when the level is disabled. The list is copied at construction. onCreateViewHolder
 * inflates a CoverageTestDetailBinding. The holder remembers the inner root's starting background
 * so that striping can be undone on recycled rows.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CoverageTestDetailBinding;
import com.brivano.loadsensing.app.gteclink.R;
import app.model.sensor.CoverageLevel;

import java.util.ArrayList;
import java.util.List;

public class ResultRowAdapter extends RecyclerView.Adapter<ResultRowAdapter.ResultRowHolder> {

    public final Context context;
    public final List<CoverageLevel> rows;

    /**
     * Each onCreateViewHolder call overwrites this, so it refers to the last row created.
     */
    public CoverageTestDetailBinding binding;

    public ResultRowAdapter(Context context, List<CoverageLevel> logItems) {
        this.context = context;
        this.rows = new ArrayList<>(logItems);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public class ResultRowHolder extends RecyclerView.ViewHolder {

        final CoverageTestDetailBinding binding;
        final Drawable defaultBackground;

        ResultRowHolder(final CoverageTestDetailBinding binding) {
            super(binding.root);
            this.binding = binding;
            // Captured before any bind changes the background, so it is the layout's own
            // background and can restore odd rows.
            this.defaultBackground = binding.innerRoot.getBackground();
        }
    }

    @Override
    public ResultRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = CoverageTestDetailBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ResultRowHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ResultRowHolder holder, int position) {
        final CoverageTestDetailBinding binding = holder.binding;

        // Even positions get the grey background and odd positions get back the saved one; for
        // example, rows 0 and 2 are grey and row 1 is plain. Both branches are needed because a
        // recycled holder may arrive already grey.
        if(position % 2 == 0) {
            binding.innerRoot.setBackground(new ColorDrawable(context.getResources().getColor(R.color.colorGreyBackground)));
        } else {
            binding.innerRoot.setBackground(holder.defaultBackground);
        }

        final CoverageLevel resultRow = rows.get(position);

        // Main Text
        binding.messages.setText(resultRow.title);

        // Partial counter suffix
        String sPartial = String.format(context.getResources().getConfiguration().locale,
                "%d/%d", resultRow.partial, resultRow.total);
        // The counter is formatted with the configuration's locale, so partial 3 and total 10 show
        // as 3/10 in that locale's digits.
        binding.partialSuffix.setText(sPartial);

        // A disabled level drops all three views to 0.2 alpha. The else branch restores full
        // opacity so a recycled row does not stay faded.
        if(!resultRow.enabled) {
            binding.messages.setAlpha(0.2f);
            binding.partialSuffix.setAlpha(0.2f);
            binding.detailedResult.setAlpha(0.2f);
        } else {
            binding.messages.setAlpha(1f);
            binding.partialSuffix.setAlpha(1f);
            binding.detailedResult.setAlpha(1f);
        }

    }

}
