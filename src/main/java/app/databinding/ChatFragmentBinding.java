/*
 * Abstract base for a chat screen binding. It holds nine view references passed in by a subclass
 * constructor and a protected ChatViewModel that subclasses set through setViewModel. The
 * constructor takes its parameters in a different order from the field declarations and assigns
 * each one by name.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.main.ChatViewModel;

public abstract class ChatFragmentBinding extends ViewDataBinding {
  public final TextView introText;

  public final TextView moreInfoText;

  public final MotionLayout motionLayout;

  public final ConstraintLayout rootLayout;

  public final Space spacerBottom;

  public final Space spacerMiddle;

  public final Space spacerTop;

  public final LinearLayout infoGroup;

  public final TextView titleText;

  /**
   * Nothing in this class assigns this field; subclasses set it through their setViewModel
   * implementation.
   */
  protected ChatViewModel mViewModel;

  protected ChatFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView introText, ConstraintLayout rootLayout, LinearLayout infoGroup,
      Space spacerBottom, Space spacerMiddle, Space spacerTop, MotionLayout motionLayout,
      TextView moreInfoText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.introText = introText;
    this.moreInfoText = moreInfoText;
    this.motionLayout = motionLayout;
    this.rootLayout = rootLayout;
    this.spacerBottom = spacerBottom;
    this.spacerMiddle = spacerMiddle;
    this.spacerTop = spacerTop;
    this.infoGroup = infoGroup;
    this.titleText = titleText;
  }

  public abstract void setViewModel(ChatViewModel viewModel);
}
