/*
 * View binding for the numpad layout: inflate creates the tree and passes its root to bind, which
 * looks up ten digit keys, a login button, a delete button and four row layouts in a fixed order.
 * If all sixteen are found it returns a holder exposing them; otherwise it throws with the
 * resource name of the first id not found, so lookup order decides which one is reported.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import zendaza.no.melretix.customviews.NumpadKey;

import no.skandiabanken.R;

import androidx.viewbinding.ViewBindings;

public final class NumpadBinding {
  /**
   * The root ConstraintLayout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Digit keys num0 to num9 come from ids num_0 to num_9 in the same order.
   */
  @NonNull
  public final NumpadKey num0;

  @NonNull
  public final NumpadKey num1;

  @NonNull
  public final NumpadKey num2;

  @NonNull
  public final NumpadKey num3;

  @NonNull
  public final NumpadKey num4;

  @NonNull
  public final NumpadKey num5;

  @NonNull
  public final NumpadKey num6;

  @NonNull
  public final NumpadKey num7;

  @NonNull
  public final NumpadKey num8;

  @NonNull
  public final NumpadKey num9;

  /**
   * loginButton and deleteButton are bound from ids num_logg_inn and num_slett.
   */
  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button deleteButton;

  /**
   * The four rows are LinearLayouts found by ids row1 to row4.
   */
  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private NumpadBinding(@NonNull ConstraintLayout rootLayout, @NonNull NumpadKey num0,
      @NonNull NumpadKey num1, @NonNull NumpadKey num2, @NonNull NumpadKey num3,
      @NonNull NumpadKey num4, @NonNull NumpadKey num5, @NonNull NumpadKey num6,
      @NonNull NumpadKey num7, @NonNull NumpadKey num8, @NonNull NumpadKey num9,
      @NonNull Button loginButton, @NonNull Button deleteButton, @NonNull LinearLayout row1,
      @NonNull LinearLayout row2, @NonNull LinearLayout row3, @NonNull LinearLayout row4) {
    this.rootLayout = rootLayout;
    this.num0 = num0;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.num5 = num5;
    this.num6 = num6;
    this.num7 = num7;
    this.num8 = num8;
    this.num9 = num9;
    this.loginButton = loginButton;
    this.deleteButton = deleteButton;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NumpadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is false here so the inflated root itself is returned; adding it afterwards
    // when requested requires parent to be non-null.
    View root = inflater.inflate(R.layout.numpad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumpadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this block past the return, with id still holding the id that
    // was not found; if both num_3 and row2 are missing, num_3 is the one reported.
    missingId: {
      id = R.id.num_0;
      NumpadKey num0 = ViewBindings.findChildViewById(rootView, id);
      if (num0 == null) {
        break missingId;
      }

      id = R.id.num_1;
      NumpadKey num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num_2;
      NumpadKey num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num_3;
      NumpadKey num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num_4;
      NumpadKey num4 = ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.num_5;
      NumpadKey num5 = ViewBindings.findChildViewById(rootView, id);
      if (num5 == null) {
        break missingId;
      }

      id = R.id.num_6;
      NumpadKey num6 = ViewBindings.findChildViewById(rootView, id);
      if (num6 == null) {
        break missingId;
      }

      id = R.id.num_7;
      NumpadKey num7 = ViewBindings.findChildViewById(rootView, id);
      if (num7 == null) {
        break missingId;
      }

      id = R.id.num_8;
      NumpadKey num8 = ViewBindings.findChildViewById(rootView, id);
      if (num8 == null) {
        break missingId;
      }

      id = R.id.num_9;
      NumpadKey num9 = ViewBindings.findChildViewById(rootView, id);
      if (num9 == null) {
        break missingId;
      }

      // The login and delete buttons are looked up after the digits and before the rows.
      id = R.id.num_logg_inn;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.num_slett;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // Rows come last, so a missing row is reported only when every key and button was found.
      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row4;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or the cast throws ClassCastException.
      return new NumpadBinding((ConstraintLayout) rootView, num0, num1, num2, num3, num4, num5, num6,
          num7, num8, num9, loginButton, deleteButton, row1, row2, row3, row4);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
