/*
 * Shows coverage test results, one row per ChannelSettings, using a generated view binding. Rows
 * alternate grey and off-white backgrounds. Their content depends on the item's inverted flag:
 * inverted rows show a per-slot margin list, and other rows show an average margin line plus, when
 * disabled, a dimmed "not tested" state. The constructor copies the given list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CoverageTestDetailBinding;
import app.model.sensor.ChannelSettings;
import com.brivano.loadsensing.app.gteclink.R;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class LinkCheckAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<ChannelSettings> items;

    public LinkCheckAdapter(Context context, List<ChannelSettings> items) {

        this.context = context;
        this.items = new ArrayList<>(items);
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        LinkCheckViewHolder viewHolder = (LinkCheckViewHolder) holder;

        // Even positions get the grey background and odd ones the off-white, e.g. rows 0 and 2
        // grey and row 1 off-white. Both branches set a color, so a recycled row never keeps the
        // wrong one.
        if (position % 2 == 0) {
            viewHolder.binding.innerRoot.setBackgroundColor(context.getResources().getColor(R.color.colorGreyBackground));
        } else {
            viewHolder.binding.innerRoot.setBackgroundColor(context.getResources().getColor(R.color.colorNotSoWhite));
        }

        ChannelSettings channelSettings = items.get(position);
        if (channelSettings.inverted) {
            viewHolder.binding.messages.setText(channelSettings.name);
            viewHolder.binding.partialResults.setVisibility(View.VISIBLE);
            // Formats the item value against a fixed 3 in the device locale, e.g. value 2 gives
            // "2/3"; the other branch uses the same format for partialSuffix.
            viewHolder.binding.messagesSuffix.setText(String.format(context.getResources().getConfiguration().locale, "%d/%d", channelSettings.value, 3));
            // The slot margins are turned into one string by formatMargins.
            viewHolder.binding.partialTitle.setText(formatMargins(channelSettings.slots));
            viewHolder.binding.detailedResult.setVisibility(View.GONE);
            viewHolder.binding.partialText.setVisibility(View.GONE);
            viewHolder.binding.partialSuffix.setVisibility(View.GONE);
            // Alpha is reset in each branch because holders are reused, and a previously bound
            // disabled item may have dimmed these views.
            viewHolder.binding.messages.setAlpha(1.0f);
        } else {
            viewHolder.binding.messages.setText(channelSettings.name);
            viewHolder.binding.partialSuffix.setText(String.format(context.getResources().getConfiguration().locale, "%d/%d", channelSettings.value, 3));
            viewHolder.binding.partialText.setVisibility(View.VISIBLE);
            viewHolder.binding.partialText.setText(context.getString(R.string.link_check_test_average_margin, channelSettings.index));
            viewHolder.binding.partialSuffix.setVisibility(View.VISIBLE);
            viewHolder.binding.partialResults.setVisibility(View.GONE);
            // Cleared so a recycled row that last showed an inverted item drops its old count.
            viewHolder.binding.messagesSuffix.setText("");
            viewHolder.binding.messages.setAlpha(1.0f);
            viewHolder.binding.partialSuffix.setAlpha(1.0f);

            // Disabled items are dimmed to 0.2 alpha and show the not-tested text in place of the
            // count set above, and the average margin line is hidden.
            if (!channelSettings.enabled) {
                viewHolder.binding.messages.setAlpha(0.2f);
                viewHolder.binding.partialSuffix.setAlpha(0.2f);
                viewHolder.binding.partialSuffix.setText(context.getString(R.string.link_check_test_not_tested));
                viewHolder.binding.detailedResult.setVisibility(View.GONE);
                viewHolder.binding.partialText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps each -1 margin to 0, appends " dB" and joins the results with " / ", e.g. [-1, 4, 7]
     * gives "0 dB / 4 dB / 7 dB". An empty list gives an empty string.
     */
    public static String formatMargins(List<Integer> margins) {

        return margins.stream()
                .map(NegativeOneToZeroMapper.INSTANCE)
                .map(DecibelFormatter.INSTANCE)
                .collect(Collectors.joining(" / "));
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {

        CoverageTestDetailBinding binding = CoverageTestDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new LinkCheckViewHolder(binding);
    }

    public static class LinkCheckViewHolder extends RecyclerView.ViewHolder {
        public LinkCheckViewHolder(@NonNull CoverageTestDetailBinding binding) {

            super(binding.root);

            this.binding = binding;
        }

        public CoverageTestDetailBinding binding;
    }

}
