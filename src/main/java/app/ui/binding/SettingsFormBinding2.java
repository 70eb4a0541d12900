/*
 * Holds the views of a settings form under a LinearLayoutCompat root. These are a
 * CustomProgressBar, three LinearLayoutCompat frames, a SwitchCompat, two TextInputEditText fields
 * and two TextInputLayout wrappers. The constructor only copies its arguments into final fields;
 * no lookup or state is involved.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;

public final class SettingsFormBinding2 {
    @NonNull
    public final TextInputEditText editText;

    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final CustomProgressBar progressBar;

    @NonNull
    public final LinearLayoutCompat rfFrame;

    @NonNull
    public final LinearLayoutCompat rfmFrame;

    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public final SwitchCompat switchError;

    @NonNull
    public final LinearLayoutCompat switchFrame;

    @NonNull
    public final TextInputEditText textView;

    @NonNull
    public final TextInputLayout textLayout;

    /**
     * Positions decide the fields: firstRFB is rfFrame, secondRFB is rfmFrame, linearLayoutCompat2
     * is switchFrame and switchCompat is switchError. The TextInputLayout parameter named
     * textLayout is stored as textInputLayout, while inputLayout becomes textLayout, so swapping
     * those two arguments swaps the fields.
     */
    public SettingsFormBinding2(@NonNull LinearLayoutCompat rootView, @NonNull CustomProgressBar progressBar,
                                 @NonNull LinearLayoutCompat firstRFB,
                                 @NonNull LinearLayoutCompat secondRFB,
                                 @NonNull LinearLayoutCompat linearLayoutCompat2,
                                 @NonNull SwitchCompat switchCompat,
                                 @NonNull TextInputEditText edit_text,
                                 @NonNull TextInputEditText textView,
                                 @NonNull TextInputLayout textLayout,
                                 @NonNull TextInputLayout inputLayout) {
        this.root = rootView;
        this.progressBar = progressBar;
        this.rfFrame = firstRFB;
        this.rfmFrame = secondRFB;
        this.switchFrame = linearLayoutCompat2;
        this.switchError = switchCompat;
        this.editText = edit_text;
        this.textView = textView;
        this.textInputLayout = textLayout;
        this.textLayout = inputLayout;

    }
}
