package g.g.b.v;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.google.android.material.snackbar.Snackbar;
import com.mapbox.mapboxsdk.geometry.LatLng;

import app.core.di.CollapseAnimation;
import app.core.di.ExpandAnimation;

/**
 * Static helpers merged into one class: Mapbox's bitmap helper and the app's own view, dialog
 * and network helpers.
 */
public final class a {

    private a() {
    }

    /**
     * Mapbox BitmapUtils.getBitmapFromDrawable: the drawable drawn into a new bitmap of its own
     * intrinsic size (at least 1x1), or its bitmap if it already is a BitmapDrawable.
     */
    public static Bitmap A(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Hides the soft keyboard from the activity's focused view, or from its window when nothing
     * has focus.
     */
    public static void F(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean I(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows the view, growing it from nothing to its measured height at 1 dp per ms.
     */
    public static void x(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new ExpandAnimation(view, targetHeight);
        animation.setDuration((long) (targetHeight / view.getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    /**
     * Shrinks the view from its height to nothing at 1 dp per ms, then hides it.
     */
    public static void m(View view) {
        int startHeight = view.getMeasuredHeight();
        Animation animation = new CollapseAnimation(view, startHeight);
        animation.setDuration((long) (startHeight / view.getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    /**
     * Rotates the view from one angle to another, in degrees.
     */
    public static void b0(View view, float from, float to) {
        view.setRotation(from);
        view.animate().rotation(to).setDuration(300).start();
    }

    public static LatLng q(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Shows an error dialog with a title, a message and an OK button.
     */
    public static void f0(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Shows an indefinite snackbar with the icon before the title and an action that runs the
     * listener.
     */
    public static void g0(Activity activity, View.OnClickListener listener, int icon, String title, String action) {
        SpannableStringBuilder text = new SpannableStringBuilder("  ").append(title);
        text.setSpan(new ImageSpan(activity, icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_INDEFINITE)
                .setAction(action, listener)
                .show();
    }

    /**
     * Shows a dialog with a title and an image, closed with OK.
     */
    public static void h0(Context context, String title, int image) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(image);
        imageView.setAdjustViewBounds(true);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(imageView)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Shows the text in a long snackbar.
     */
    public static void i0(View view, int text) {
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Enables or disables the view and everything inside it.
     */
    public static void v(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                v(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Binding adapter: enables the view when the value is true.
     */
    public static void d0(View view, boolean enabled) {
        view.setEnabled(enabled);
    }
}
