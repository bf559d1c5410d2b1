/*
 * Base data-binding class for a paged screen with a logo, a TabLayout over a ViewPager2, and a
 * button row with activate and become-customer buttons. The constructor stores the six views, and
 * mPagerState holds the PagerState being bound. setPagerState is abstract; PagerTabBindingImpl
 * stores the state and schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.ui.pager.PagerState;

public abstract class PagerTabBinding extends ViewDataBinding {
  public final Button activateButton;

  public final Button becomeCustomerButton;

  public final LinearLayout buttonContainer;

  public final ImageView logo;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  protected PagerState mPagerState;

  protected PagerTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button activateButton, Button becomeCustomerButton, LinearLayout buttonContainer,
      ImageView logo, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activateButton = activateButton;
    this.becomeCustomerButton = becomeCustomerButton;
    this.buttonContainer = buttonContainer;
    this.logo = logo;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setPagerState(PagerState pagerState);
}
