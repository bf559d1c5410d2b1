/*
 * Holds the five views of the read-phone-state screen layout under a NestedScrollView root.
 * inflate creates the tree unattached, adds it to the parent only when asked, and passes it to
 * bind. bind looks up each view by id in order and throws a NullPointerException naming the first
 * id that finds no view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import no.skandiabanken.R;

public final class ReadPhoneStateBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView readPhoneEmoji;

  @NonNull
  public final TextView readPhoneText;

  @NonNull
  public final TextView readPhoneTitle;

  private ReadPhoneStateBinding(@NonNull NestedScrollView rootView, @NonNull Button infoButton,
      @NonNull ImageView logoImage, @NonNull ImageView readPhoneEmoji,
      @NonNull TextView readPhoneText, @NonNull TextView readPhoneTitle) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.logoImage = logoImage;
    this.readPhoneEmoji = readPhoneEmoji;
    this.readPhoneText = readPhoneText;
    this.readPhoneTitle = readPhoneTitle;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadPhoneStateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadPhoneStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_read_phone_state, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadPhoneStateBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup lets the code after the block report exactly which view was
    // missing.
    missingId: {
      // Field and id names differ here: infoButton uses info_button1 and logoImage uses
      // logo_melretix.
      id = R.id.info_button1;
      Button infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.logo_melretix;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.read_phone_emoji;
      ImageView readPhoneEmoji = ViewBindings.findChildViewById(rootView, id);
      if (readPhoneEmoji == null) {
        break missingId;
      }

      id = R.id.read_phone_text;
      TextView readPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (readPhoneText == null) {
        break missingId;
      }

      id = R.id.read_phone_title;
      TextView readPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (readPhoneTitle == null) {
        break missingId;
      }

      // Built only after all five lookups succeed; the cast fails if the layout root is not a
      // NestedScrollView.
      return new ReadPhoneStateBinding((NestedScrollView) rootView, infoButton, logoImage,
          readPhoneEmoji, readPhoneText, readPhoneTitle);
    }
    // For example, if read_phone_text is missing, id still holds its value and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
