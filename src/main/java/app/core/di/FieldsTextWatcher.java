package app.core.di;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * One watcher shared by two input fields: after any edit it runs onFilled when both fields hold
 * text, and onEmpty when either of them is empty.
 */
public final class FieldsTextWatcher implements TextWatcher {

  public final TextInputLayout first;

  public final TextInputLayout second;

  public final Runnable onFilled;

  public final Runnable onEmpty;

  public FieldsTextWatcher(TextInputLayout first, TextInputLayout second, Runnable onFilled,
      Runnable onEmpty) {
    this.first = first;
    this.second = second;
    this.onFilled = onFilled;
    this.onEmpty = onEmpty;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    if (!TextUtils.isEmpty(first.getEditText().getText())
        && !TextUtils.isEmpty(second.getEditText().getText())) {
      onFilled.run();
    } else {
      onEmpty.run();
    }
  }
}
