/*
 * Finds the seven views of an information layout (a button row with two buttons, an image and
 * three text views) and holds them under a NestedScrollView root. Both inflate overloads end in
 * bind, which looks up each id in turn. It stops at the first one with no view and throws a
 * NullPointerException that names that id's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import no.skandiabanken.R;

public final class LayoutInformationBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout buttonPicker;

  @NonNull
  public final Button infoButton1;

  @NonNull
  public final Button infoButton2;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextView infoSubtext;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView infoTitle;

  private LayoutInformationBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout buttonPicker, @NonNull Button infoButton1, @NonNull Button infoButton2,
      @NonNull ImageView infoImage, @NonNull TextView infoSubtext, @NonNull TextView infoText,
      @NonNull TextView infoTitle) {
    this.rootView = rootView;
    this.buttonPicker = buttonPicker;
    this.infoButton1 = infoButton1;
    this.infoButton2 = infoButton2;
    this.infoImage = infoImage;
    this.infoSubtext = infoSubtext;
    this.infoText = infoText;
    this.infoTitle = infoTitle;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_information, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInformationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that after a break it names the missing view. For example,
    // if info_button2 is absent, the first two lookups succeed and the exception names
    // info_button2.
    missingId: {
      id = R.id.button_picker;
      LinearLayout buttonPicker = ViewBindings.findChildViewById(rootView, id);
      if (buttonPicker == null) {
        break missingId;
      }

      id = R.id.info_button1;
      Button infoButton1 = ViewBindings.findChildViewById(rootView, id);
      if (infoButton1 == null) {
        break missingId;
      }

      id = R.id.info_button2;
      Button infoButton2 = ViewBindings.findChildViewById(rootView, id);
      if (infoButton2 == null) {
        break missingId;
      }

      id = R.id.info_imageView;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.info_subtext;
      TextView infoSubtext = ViewBindings.findChildViewById(rootView, id);
      if (infoSubtext == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the root must be a NestedScrollView or the cast
      // fails.
      return new LayoutInformationBinding((NestedScrollView) rootView, buttonPicker, infoButton1,
          infoButton2, infoImage, infoSubtext, infoText, infoTitle);
    }
    // The numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
