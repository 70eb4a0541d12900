package app.ui.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.brivano.loadsensing.app.gteclink.R;
import app.ui.binding.DialogAbstractBinding;

import f.b.c.g_2;

/**
 * Dialog with a title, a description and two buttons.
 */
public class GenericDialog extends g_2 {

  public final DialogAbstractBinding binding;

  /**
   * The binding is built here, not in onCreate, so the setters can be used before the dialog is
   * shown.
   */
  public GenericDialog(Context context) {
    super(context, 0);
    View view = getLayoutInflater().inflate(R.layout.dialog_abstract, null, false);
    // missingId is moved forward before each lookup, so on the first null it names the view that
    // was absent.
    int missingId = R.id.btn_negative;
    Button btnNegative = (Button) view.findViewById(R.id.btn_negative);
    if (btnNegative != null) {
      missingId = R.id.btn_positive;
      Button btnPositive = (Button) view.findViewById(R.id.btn_positive);
      if (btnPositive != null) {
        missingId = R.id.pb_loading;
        ProgressBar pbLoading = (ProgressBar) view.findViewById(R.id.pb_loading);
        if (pbLoading != null) {
          missingId = R.id.tv_description;
          TextView tvDescription = (TextView) view.findViewById(R.id.tv_description);
          if (tvDescription != null) {
            missingId = R.id.tv_title;
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            if (tvTitle != null) {
              // The layout root must be a LinearLayoutCompat or this cast throws.
              binding = new DialogAbstractBinding(
                  (LinearLayoutCompat) view, btnNegative, btnPositive, pbLoading, tvDescription, tvTitle);
              return;
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; the ID is turned into its resource name for the
    // message.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Set the dialog description text.
   *
   * @param text Description.
   */
  public void setDescriptionText(String text) {
    binding.tvDescription.setText(text);
  }

  /**
   * Set dialog title by resource number.
   *
   * @param resId Resource string name.
   */
  public void setTitleRes(int resId) {
    binding.tvTitle.setText(resId);
  }

  /**
   * Set the dialog description text.
   *
   * @param resId Resource string name.
   */
  public void setDescriptionRes(int resId) {
    binding.tvDescription.setText(resId);
  }

  /**
   * Set negative button text and action on click.
   *
   * @param resId The string resource name.
   * @param listener action on click.
   */
  public void setNegativeButton(int resId, View.OnClickListener listener) {
    binding.btnNegative.setText(resId);
    binding.btnNegative.setOnClickListener(listener);
  }

  /**
   * Set positive button text and action on click.
   *
   * @param resId The string resource name.
   * @param listener action on click.
   */
  public void setPositiveButton(int resId, View.OnClickListener listener) {
    binding.btnPositive.setText(resId);
    binding.btnPositive.setOnClickListener(listener);
  }

  /**
   * Show or hide the negative button.
   * @param isVisible The new visibility state.
   */
  public void setNegativeButtonVisible(boolean isVisible) {
    // GONE, not INVISIBLE, so a hidden button takes no layout space.
    binding.btnNegative.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  /**
   * Show or hide the positive button.
   * @param isVisible The new visibility state.
   */
  public void setPositiveButtonVisible(boolean isVisible) {
    binding.btnPositive.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only attaches the root of the binding created in the constructor.
    setContentView(binding.root);
  }
}
