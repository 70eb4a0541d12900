/*
 * Holds references to a settings screen's root layout, four section layouts, three spinners and
 * two switches, all final and set once by the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SettingsScreenBinding {

    public final LinearLayoutCompat root;

    public final LinearLayout firstSection;

    public final LinearLayout secondSection;

    public final LinearLayout thirdSection;

    public final LinearLayout fourthSection;

    public final Spinner firstSpinner;

    public final Spinner secondSpinner;

    public final Spinner thirdSpinner;

    public final SwitchMaterial firstSwitch;

    public final SwitchMaterial secondSwitch;

    /**
     * Arguments are matched by position, and many share a type. The five LinearLayout arguments
     * map to firstSection, secondSection, thirdSection, then lipo, then fourthSection. Passing
     * views in another order still compiles but binds the wrong ones, and the same applies to the
     * three spinners and the two switches.
     */
    public SettingsScreenBinding(LinearLayoutCompat root, CardView linearLayout, LinearLayout firstSection,
            LinearLayout secondSection, LinearLayout thirdSection,
            LinearLayout lipo, LinearLayout fourthSection, Spinner firstSpinner,
            Spinner secondSpinner, Spinner thirdSpinner, SwitchMaterial firstSwitch,
            SwitchMaterial secondSwitch, TextView firstTextView, TextView secondTextView, TextView thirdTextView,
            TextView fourthTextView, TextView fifthTextView) {
        this.root = root;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
    }
}
