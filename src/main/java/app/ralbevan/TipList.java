/*
 * A list of title and text pairs for the performing screen, holding one tip read from string
 * resources when built.
 */
package app.ralbevan;

import com.brivano.loadsensing.app.gteclink.R;
import com.brivano.loadsensing.app.ui.screens.radiocoveragetest.RalbeVanTestPerformingFragment;

import app.model.sensor.StringPair;

import java.util.ArrayList;

public class TipList extends ArrayList<StringPair> {

    public final RalbeVanTestPerformingFragment fragment;

    public TipList(final RalbeVanTestPerformingFragment fragment) {
        this.fragment = fragment;
        // The strings are read in the constructor, so the fragment must be attached at that point.
        add(new StringPair(fragment.getString(R.string.title_of_the_tip), fragment.getString(R.string.tip_example)));
    }
}
