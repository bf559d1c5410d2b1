/*
 * Gives typed access to the five TextViews of the activation-paused screen, whose layout root is a
 * NestedScrollView. The inflate overloads create the layout and pass its root to bind. bind looks
 * up each child by id in a fixed order and builds the binding only when all of them are found. If
 * one is absent, bind throws a NullPointerException naming the first id that failed, so a layout
 * edit that drops or renames a view fails at bind time rather than on later use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import no.skandiabanken.R;

import androidx.viewbinding.ViewBindings;

public final class ActivationPausedBinding {
  private final NestedScrollView rootView;

  public final TextView message;

  public final TextView notificationLabel;

  public final TextView timer;

  public final TextView timerLabel;

  public final TextView title;

  private ActivationPausedBinding(NestedScrollView rootView, TextView message,
      TextView notificationLabel, TextView timer, TextView timerLabel, TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.notificationLabel = notificationLabel;
    this.timer = timer;
    this.timerLabel = timerLabel;
    this.title = title;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  public static ActivationPausedBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  public static ActivationPausedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching and added by hand afterwards, so it is attached
    // exactly once; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_activation_paused, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivationPausedBinding bind(View rootView) {
    // id holds the last looked-up view, reported if it is missing
    int id;
    // Each break leaves this block with id still holding the lookup that failed, which is what the
    // error reports; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        break missingId;
      }
      id = R.id.notification_label;
      TextView notificationLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.notification_label);
      if (notificationLabel == null) {
        break missingId;
      }
      id = R.id.timer;
      TextView timer = (TextView) ViewBindings.findChildViewById(rootView, R.id.timer);
      if (timer == null) {
        break missingId;
      }
      id = R.id.timer_label;
      TextView timerLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.timer_label);
      if (timerLabel == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new ActivationPausedBinding((NestedScrollView) rootView, message, notificationLabel,
          timer, timerLabel, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
