// Stand-in for androidx.appcompat.widget.AppCompatRadioButton (AndroidX is not served as a jar): the framework's RadioButton.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatRadioButton extends android.widget.RadioButton {
    public AppCompatRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
