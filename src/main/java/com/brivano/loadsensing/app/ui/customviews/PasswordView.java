/*
 * Compound view showing a titled password, masked by default, with an icon whose clicks go to
 * PasswordToggleListener. The constructor inflates password_view, finds the icon and a
 * TitledTextView, then reads the title, password and padding from styled attributes. setPassword
 * keeps the plain value and writes either it or one mask character per char, depending on
 * passwordVisible.
 */
package com.brivano.loadsensing.app.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.nodes.ThemeAttrIds;
import com.brivano.loadsensing.app.gteclink.R;
import app.ui.widgets.PasswordToggleListener;

public class PasswordView extends LinearLayoutCompat {

    public static final Character PASSWORD_CHAR = '\u25CF';

    public ImageView toggleIcon;
    public TitledTextView titledTextView;

    public boolean passwordVisible = false;
    public String password;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View v = ViewGroup.inflate(context, R.layout.password_view, this);
        toggleIcon = v.findViewById(R.id.iv_icon);
        titledTextView = v.findViewById(R.id.ttv_textview);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                ThemeAttrIds.CHANNEL_ATTRS,
                0, 0);

        try {
            // Indices are positions in ThemeAttrIds.CHANNEL_ATTRS: 2 is the title, 1 the password
            // and 0 the padding. An unset string comes back null, which setPassword turns into
            // empty text.
            setTitle(attributes.getString(2));
            setPassword(attributes.getString(1));
            setPadding(attributes.getDimensionPixelSize(0, 0));
        } finally {
            // Recycled in finally so the TypedArray is returned even if a setter throws.
            attributes.recycle();
        }

        toggleIcon.setOnClickListener(new PasswordToggleListener(this));
    }

    public void setPadding(int pidding) {
        titledTextView.setPadding(pidding);
    }

    public void setPassword(String password) {
        if (password == null)
            password = "";
        this.password = password;
        // Within this class the flag is read only here, so the display follows a change at the
        // next setPassword call.
        if (passwordVisible) {
            titledTextView.setText(password);
        } else {
            // Example: "abc" shows as three ● characters; length counts UTF-16 units, so a
            // character outside the Basic Multilingual Plane gets two.
            StringBuilder hiddenText = new StringBuilder();
            for (int i = 0; i < password.length(); i++)
                hiddenText.append(PASSWORD_CHAR);
            titledTextView.setText(hiddenText.toString());
        }
    }
    public void setTitle(String title) {
        titledTextView.setTitle(title);
    }
    public void setTitle(int stringRes) {
        titledTextView.setTitle(stringRes);
    }
}
