/*
 * Holds the views of a card layout: root, action button, CardView, icon, info section,
 * CustomProgressBar and name text.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brivano.loadsensing.app.ui.customviews.CustomProgressBar;

public final class SensorCardBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final TextView nameText;

  /**
   * Seven of the eight arguments become fields in the same order; sensorTypeRecyclerView2 is taken
   * but not stored.
   */
  public SensorCardBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull Button actionButton,
      @NonNull CardView card, @NonNull ImageView icon,
      @NonNull LinearLayoutCompat infoLayout, @NonNull CustomProgressBar progressBar,
      @NonNull RecyclerView sensorTypeRecyclerView2, @NonNull TextView nameText) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.card = card;
    this.icon = icon;
    this.infoLayout = infoLayout;
    this.progressBar = progressBar;
    this.nameText = nameText;
  }
}
