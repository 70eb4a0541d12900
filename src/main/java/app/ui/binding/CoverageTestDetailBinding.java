/*
 * Gives typed access to the views of the item_radio_coverage_test_detail layout. inflate turns the
 * layout into a view tree and hands its root to bind, which looks up each required child by id and
 * builds the holder from them. The lookups run in a fixed order inside one labelled block, so the
 * first id that is not found ends the search and is named in a NullPointerException. The holder
 * only keeps references: it sets no text and holds no state beyond its final view fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivano.loadsensing.app.gteclink.R;

public final class CoverageTestDetailBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout partialResults;

    @NonNull
    public final TextView partialTitle;

    @NonNull
    public final TextView partialText;

    @NonNull
    public final TextView partialSuffix;

    @NonNull
    public final TextView detailedResult;

    @NonNull
    public final TextView messages;

    @NonNull
    public final TextView messagesSuffix;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView receivedMessages;

    /**
     * Filled by bind with the same cast root view as root, so root and innerRoot refer to one
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout innerRoot;

    /**
     * partialTitle is textView, partialText is textView2, partialSuffix is textView3
     * and detailedResult is textView4.
     */
    public CoverageTestDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
                                      @NonNull LinearLayout linearLayout,
                                      @NonNull TextView textView, @NonNull TextView textView2,
                                      @NonNull TextView textView3, @NonNull TextView textView4,
                                      @NonNull TextView textView5, @NonNull TextView textView6,
                                      @NonNull TextView textView7,
                                      @NonNull TextView textView8) {
        this.root = rootView;
        this.innerRoot = layout;
        this.partialResults = linearLayout;
        this.partialTitle = textView;
        this.partialText = textView2;
        this.partialSuffix = textView3;
        this.detailedResult = textView4;
        this.messages = textView5;
        this.messagesSuffix = textView6;
        this.title = textView7;
        this.receivedMessages = textView8;
    }

    /**
     * Inflates without attaching and then adds the root to parent itself when attachToParent is
     * true. This way bind always gets the layout's own root, not the parent that
     * LayoutInflater.inflate returns when it attaches.
     */
    @NonNull
    public static CoverageTestDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        @NonNull
        View root = inflater.inflate(R.layout.item_radio_coverage_test_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts rootView to ConstraintLayout before any lookup, so a root of another type throws
     * ClassCastException. Each findViewById searches the whole tree under rootView.
     */
    @NonNull
    public static CoverageTestDetailBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each missing-view branch leave with id set, by break or by its
        // else branch, and fall through to the throw. Only the path where every view was found
        // returns from inside the block.
        missingId:
        {
            ConstraintLayout root = (ConstraintLayout) rootView;

            // Lookup order decides which id is reported. If both ll_partial_results and
            // tv_received_messages are absent, only ll_partial_results is named, because the
            // search stops at the first miss.
            LinearLayout ll_results = rootView.findViewById(R.id.ll_partial_results);
            if (ll_results != null) {
                TextView tv_margin_title = rootView.findViewById(R.id.tv_partial_lin_margin_title);
                if (tv_margin_title != null) {
                    TextView tv_margin = rootView.findViewById(R.id.tv_partial_results);
                    if (tv_margin != null) {
                        TextView tvMessagesSuffix = rootView.findViewById(R.id.tv_partial_test_messages_suffix);
                        if (tvMessagesSuffix != null) {
                            TextView txResultsDetail = rootView.findViewById(R.id.tv_radio_Coverage_test_detailed_result);
                            if (txResultsDetail != null) {
                                TextView txMessages = (TextView) rootView.findViewById(R.id.tv_radio_Coverage_test_messages);
                                if (txMessages != null) {
                                    TextView txMessagesSuffix = rootView.findViewById(R.id.tv_radio_Coverage_test_messages_suffix);
                                    if (txMessagesSuffix != null) {
                                        TextView title = rootView.findViewById(R.id.tv_radio_Coverage_test_title);

                                        if (title != null) {
                                            TextView txReceived_messages = rootView.findViewById(R.id.tv_received_messages);

                                            if (txReceived_messages != null) {

                                                // Arguments follow the constructor order:
                                                // tv_partial_lin_margin_title becomes partialTitle,
                                                // tv_partial_results becomes partialText,
                                                // tv_partial_test_messages_suffix becomes
                                                // partialSuffix, and the three
                                                // tv_radio_Coverage_test views become
                                                // detailedResult, messages and messagesSuffix.
                                                return new CoverageTestDetailBinding((ConstraintLayout) rootView, root,
                                                        ll_results, tv_margin_title, tv_margin, tvMessagesSuffix,
                                                        txResultsDetail, txMessages, txMessagesSuffix, title, txReceived_messages);
                                            }
                                            id = R.id.tv_received_messages;
                                            break missingId;
                                        }
                                        id = R.id.tv_radio_Coverage_test_title;
                                        break missingId;
                                    }
                                    id = R.id.tv_radio_Coverage_test_messages_suffix;
                                    break missingId;
                                } else
                                    id = R.id.tv_radio_Coverage_test_messages;
                            } else {
                                id = R.id.tv_radio_Coverage_test_detailed_result;
                            }
                        } else {
                            id = R.id.tv_partial_test_messages_suffix;
                        }
                    } else {
                        id = R.id.tv_partial_results;
                    }
                } else {
                    id = R.id.tv_partial_lin_margin_title;
                }
            } else {
                id = R.id.ll_partial_results;
            }

        }
        // getResourceName returns the full package:type/entry name. For example, when the title is
        // the first view missing, the message ends in id/tv_radio_Coverage_test_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
