/*
 * Binds the main screen to a bank view model and a chat view model: toolbar texts, colour and
 * visibility come from a toolbar config LiveData, while several Boolean LiveData and one StateFlow
 * show or hide the containers and the bottom navigation. Setters and change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * re-reads only the sources whose bits are set, re-registers their observers and writes to the
 * views. Two included bindings, the chat content and a loading indicator, are invalidated, given
 * the lifecycle owner and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindings.ViewExtensionsKt;
import zendaza.no.melretix.modern.main.BankViewModel;
import zendaza.no.melretix.modern.main.ChatViewModel;
import zendaza.no.melretix.modern.viewcomponents.ToolbarConfig;
import kotlinx.coroutines.flow.MutableStateFlow;

public class MainBinding extends MainLayoutBinding {
    /**
     * Sized for fourteen view slots; mapBindings fills them, and the private constructor casts
     * each slot to its view or included binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The chat layout is included inside the view at slot 0 and its binding goes to slot 11;
        // the loading layout is included inside the view at slot 8 and goes to slot 10.
        sIncludes.setIncludes(0, new String[]{ "chat" }, new int[]{ 11 }, new int[]{ no.skandiabanken.R.layout.chat });
        sIncludes.setIncludes(8, new String[]{ "dots_loading" }, new int[]{ 10 }, new int[]{ no.skandiabanken.R.layout.dots_loading });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(no.skandiabanken.R.id.webView, 12);
        sViewsWithIds.put(no.skandiabanken.R.id.menu_nav_host, 13);
    }

    @NonNull
    private final FrameLayout contentFrame;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText2;
    @NonNull
    private final ViewComponentBooleanBinding dotsLoading;
    /**
     * Bits 1 to 128 mark a change in observed source slots 0 to 7, 256 a new chat model, 512 a new
     * bank model and 1024 a full invalidation; higher bits are set only inside executeBindings to
     * record which side of a null test was taken. It starts at -1, but the constructor's
     * invalidateAll replaces it with 1024.
     */
    private long mDirtyFlags = -1L;

    public MainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 8 matches the eight source slots handled by onFieldChange; the
        // slot indices here must agree with sIncludes and sViewsWithIds.
        super(bindingComponent, root, 8, (FrameLayout) bindings[1], (BottomNavigationView) bindings[9], (TextView) bindings[2], (ChatBinding) bindings[11], (FragmentContainerView) bindings[13], (TextView) bindings[3], (TextView) bindings[4], (MaterialToolbar) bindings[5], (WebView) bindings[12], (FrameLayout) bindings[7]);
        this.container.setTag(null);
        this.bottomNavigation.setTag(null);
        this.title.setTag(null);
        // Links the included chat binding to this one; its bindings then run from
        // executeBindingsOn at the end of each pass.
        setContainedBinding(this.includedContent);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText2 = (TextView) bindings[6];
        this.titleText2.setTag(null);
        this.contentFrame = (FrameLayout) bindings[8];
        this.contentFrame.setTag(null);
        this.dotsLoading = (ViewComponentBooleanBinding) bindings[10];
        setContainedBinding(this.dotsLoading);
        this.infoText.setTag(null);
        this.subTitle.setTag(null);
        this.toolbar.setTag(null);
        this.secondaryContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending bits; 1024 alone still re-evaluates
            // everything, because each mask tested against the stored bits includes it.
            this.mDirtyFlags = 1024L;
        }
        this.dotsLoading.invalidateAll();
        this.includedContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.dotsLoading.hasPendingBindings()) {
            return true;
        }
        if (this.includedContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so their LiveData registrations observe under
        // the same lifecycle.
        this.dotsLoading.setLifecycleOwner(lifecycleOwner);
        this.includedContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setChatViewModel((ChatViewModel) variable);
        } else if (17 == variableId) {
            setBankViewModel((BankViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChatViewModel(@Nullable ChatViewModel ViewModel) {
        this.mChatViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setBankViewModel(@Nullable BankViewModel ViewModel) {
        this.mBankViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onUserChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onHeaderChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2:
                return onFlagChanged((MutableStateFlow<Boolean>) object, fieldId);
            case 3:
                return onAccountChanged((LiveData<ToolbarConfig>) object, fieldId);
            case 4:
                return onBalanceChanged((LiveData<Boolean>) object, fieldId);
            case 5:
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 6:
                return onChatChanged((ChatBinding) object, fieldId);
            case 7:
                return onErrorChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the whole value, counts; bit 1 re-reads the login state and
     * passes it to the chat binding.
     */
    private boolean onUserChanged(LiveData<Boolean> loginState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 2 reruns only the container visibility step.
     */
    private boolean onHeaderChanged(androidx.lifecycle.LiveData<Boolean> popUpVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 updates the content frame's visibility from the StateFlow value.
     */
    private boolean onFlagChanged(MutableStateFlow<Boolean> loggedIn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 8 reruns the whole toolbar block: texts, visibilities, colour and subtitle description.
     */
    private boolean onAccountChanged(LiveData<ToolbarConfig> toolbarConfig, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onBalanceChanged(LiveData<Boolean> webViewVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 32 falls under mask 0x7A0, so bottom navigation visibility is recomputed.
     */
    private boolean onLoadingChanged(LiveData<Boolean> activeAndOpen, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChatChanged(ChatBinding chatBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 128 recomputes bottom navigation visibility, which depends on this value and, when it is
     * true, also on the chat state.
     */
    private boolean onErrorChanged(LiveData<Boolean> webOrSubMenu, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 128L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives while the views
        // are being written sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The models are read once into locals, so the whole pass works on the same pair even if a
        // setter runs meanwhile.
        ChatViewModel chatModel = this.mChatViewModel;
        BankViewModel bankModel = this.mBankViewModel;
        boolean popUpVisible = false;
        String smallTitle = null;
        String subtitleAccessibilityText = null;
        String centerTitle = null;
        String subtitle = null;
        Integer backgroundColor = null;
        String startTitle = null;
        boolean smallTitleMissing = false;
        boolean accessibilityTextMissing = false;
        boolean centerTitleMissing = false;
        boolean subtitleMissing = false;
        boolean hasBackgroundColor = false;
        boolean startTitleMissing = false;
        boolean webOrSubMenu = false;
        boolean hasSmallTitle = false;
        boolean hasCenterTitle = false;
        boolean hasSubtitle = false;
        boolean webViewVisible = false;
        boolean hasStartTitle = false;
        boolean loginState = false;
        boolean loggedIn = false;
        boolean toolbarVisible = false;
        LiveData<ToolbarConfig> toolbarConfigData = null;
        ToolbarConfig toolbarConfig = null;

        // 0x7BF is every stored bit except 64; each inner mask combines one source bit with 512
        // (bank model) and 1024 (full invalidation).
        if ((dirtyFlags & 0x7BFL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                LiveData<Boolean> loginStateData = null;
                if (bankModel != null) {
                    // read bankViewModel.loginState
                    loginStateData = bankModel.getLoginState();
                }
                // Moves the slot 0 observer to the current LiveData, or drops it when the model or
                // the LiveData is null; safeUnbox then turns a missing value into false.
                updateLiveDataRegistration(0, loginStateData);

                // read safeUnbox(bankViewModel.loginState.getValue())
                loginState = ViewDataBinding.safeUnbox(loginStateData != null ? loginStateData.getValue() : null);
            }
            if ((dirtyFlags & 0x602L) != 0) {
                LiveData<Boolean> popUpData = null;
                if (bankModel != null) {
                    // read bankViewModel.popUpVisible
                    popUpData = bankModel.getShowBlockingLoader();
                }
                // Slot 1 follows getShowBlockingLoader, which drives the container's visibility
                // further down.
                updateLiveDataRegistration(1, popUpData);

                // read safeUnbox(bankViewModel.popUpVisible.getValue())
                popUpVisible = ViewDataBinding.safeUnbox(popUpData != null ? popUpData.getValue() : null);
            }
            if ((dirtyFlags & 0x604L) != 0) {
                MutableStateFlow<Boolean> loggedInFlow = null;
                if (bankModel != null) {
                    // read bankViewModel.loggedIn
                    loggedInFlow = bankModel.getLoggedIn();
                }
                // A StateFlow needs the Ktx registration instead of the LiveData one; a null value
                // unboxes to false, which hides the content frame.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, loggedInFlow);

                // read safeUnbox(bankViewModel.loggedIn.getValue())
                loggedIn = ViewDataBinding.safeUnbox(loggedInFlow != null ? loggedInFlow.getValue() : null);
            }
            if ((dirtyFlags & 0x608L) != 0) {
                if (bankModel != null) {
                    // read bankViewModel.toolbarConfig
                    toolbarConfigData = bankModel.getToolbarConfig();
                }
                updateLiveDataRegistration(3, toolbarConfigData);

                if (toolbarConfigData != null) {
                    // read bankViewModel.toolbarConfig.getValue()
                    toolbarConfig = toolbarConfigData.getValue();
                }

                // With no config, every text stays null and toolbarVisible stays false, so the
                // toolbar is hidden and its texts are bound as empty strings.
                if (toolbarConfig != null) {
                    smallTitle = toolbarConfig.getSmallTitle();
                    subtitleAccessibilityText = toolbarConfig.getSubtitleAccessibilityText();
                    centerTitle = toolbarConfig.getCenterTitle();
                    subtitle = toolbarConfig.getSubtitle();
                    backgroundColor = toolbarConfig.getBackgroundColor();
                    toolbarVisible = toolbarConfig.getVisible();
                    startTitle = toolbarConfig.getStartTitle();
                }

                smallTitleMissing = smallTitle == null;
                hasSmallTitle = smallTitle != null;
                accessibilityTextMissing = subtitleAccessibilityText == null;
                hasCenterTitle = centerTitle != null;
                centerTitleMissing = centerTitle == null;
                subtitleMissing = subtitle == null;
                hasSubtitle = subtitle != null;
                hasBackgroundColor = backgroundColor != null;
                startTitleMissing = startTitle == null;
                hasStartTitle = startTitle != null;
                // Each check below records in a high bit which side of a null test was taken, so
                // later steps can test that branch with a mask; for example a null small title
                // sets 0x100000 and a present one sets 0x80000.
                if ((dirtyFlags & 0x608L) != 0) {
                    if (smallTitleMissing) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x200608L) != 0) {
                    if (accessibilityTextMissing) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x608L) != 0) {
                    if (centerTitleMissing) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x608L) != 0) {
                    if (subtitleMissing) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x608L) != 0) {
                    // Unlike its neighbours this records presence: 0x10000 when a colour is set,
                    // which later selects the colour-resource lookup.
                    if (hasBackgroundColor) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x608L) != 0) {
                    if (startTitleMissing) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                LiveData<Boolean> webViewData = null;
                if (bankModel != null) {
                    // read bankViewModel.webViewVisible
                    webViewData = bankModel.getWebViewVisible();
                }
                updateLiveDataRegistration(4, webViewData);

                // read safeUnbox(bankViewModel.webViewVisible.getValue())
                webViewVisible = ViewDataBinding.safeUnbox(webViewData != null ? webViewData.getValue() : null);
            }
            // Mask 0x7A0 adds the chat model (256) and the chat state (32) to the bank bits,
            // because bottom navigation visibility depends on both models.
            if ((dirtyFlags & 0x7A0L) != 0) {
                LiveData<Boolean> webOrSubMenuData = null;
                if (bankModel != null) {
                    // read bankViewModel.webOrSubMenu
                    webOrSubMenuData = bankModel.getWebOrSubMenu();
                }
                updateLiveDataRegistration(7, webOrSubMenuData);

                // read safeUnbox(bankViewModel.webOrSubMenu.getValue())
                webOrSubMenu = ViewDataBinding.safeUnbox(webOrSubMenuData != null ? webOrSubMenuData.getValue() : null);
                // 0x40000 is set only when webOrSubMenu is true, so the chat state is read and
                // observed only in that case.
                if ((dirtyFlags & 0x7A0L) != 0) {
                    if (webOrSubMenu) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
        }

        // The toolbar views are written only when this is non-zero, that is after a full
        // invalidation, a new bank model or a new toolbar config.
        long toolbarDirty = dirtyFlags & 0x608L;
        String centerTitleText = null;
        String smallTitleText = null;
        String startTitleText = null;
        if (toolbarDirty != 0) {
            // Missing titles are bound as empty strings; their views are also hidden through the
            // has-flags below.
            centerTitleText = centerTitleMissing ? "" : centerTitle;
            smallTitleText = smallTitleMissing ? "" : smallTitle;
            startTitleText = startTitleMissing ? "" : startTitle;
        }

        int toolbarColor = 0;
        // 0x10000 is set only when the config gives a colour, so safeUnbox never sees null here.
        if ((dirtyFlags & 0x10000L) != 0) {
            // the configured background color is a color resource id
            int colorRes = ViewDataBinding.safeUnbox(backgroundColor);
            toolbarColor = getRoot().getContext().getColor(colorRes);
        }

        boolean chatInactive = false;
        // When webOrSubMenu is false, chatInactive stays false and the bottom navigation is hidden
        // whatever the chat state.
        if ((dirtyFlags & 0x40000L) != 0) {
            LiveData<Boolean> activeAndOpenData = null;
            if (chatModel != null) {
                // read chatViewModel.activeAndOpen
                activeAndOpenData = chatModel.getActiveAndOpen();
            }
            updateLiveDataRegistration(5, activeAndOpenData);

            // read !safeUnbox(chatViewModel.activeAndOpen.getValue())
            chatInactive = !ViewDataBinding.safeUnbox(activeAndOpenData != null ? activeAndOpenData.getValue() : null);
        }

        // 0x1802000 means the accessibility text is missing, the accessibility text is present, or
        // the subtitle is present; the config is read again and kept registered in slot 3 so the
        // values used below come from its current content.
        if ((dirtyFlags & 0x1802000L) != 0) {
            if (bankModel != null) {
                toolbarConfigData = bankModel.getToolbarConfig();
            }
            updateLiveDataRegistration(3, toolbarConfigData);
            if (toolbarConfigData != null) {
                toolbarConfig = toolbarConfigData.getValue();
            }
            if ((dirtyFlags & 0x800000L) != 0 && toolbarConfig != null) {
                subtitleAccessibilityText = toolbarConfig.getSubtitleAccessibilityText();
            }
            // The subtitle is needed when present and also when the accessibility text is missing,
            // because it then serves as the fallback.
            if ((dirtyFlags & 0x1002000L) != 0 && toolbarConfig != null) {
                subtitle = toolbarConfig.getSubtitle();
            }
        }

        String subtitleValue = null;
        boolean descriptionMissing = false;
        if (toolbarDirty != 0) {
            subtitleValue = subtitleMissing ? "" : subtitle;
            // With no configured colour, the toolbar uses the background_primary colour resource.
            if (!hasBackgroundColor) {
                toolbarColor = ViewDataBinding.getColorFromResource(this.toolbar, no.skandiabanken.R.color.background_primary);
            }
            // fall back to the plain subtitle when no accessibility text is set
            if (accessibilityTextMissing) {
                subtitleAccessibilityText = subtitle;
            }
            // This is true only when both the accessibility text and the subtitle are null; the
            // description is then bound as an empty string.
            descriptionMissing = subtitleAccessibilityText == null;
            if (toolbarDirty != 0) {
                if (descriptionMissing) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        } else {
            // These resets are unused, because the toolbar views are skipped when the toolbar is
            // not dirty.
            toolbarColor = 0;
            subtitleValue = null;
            descriptionMissing = false;
            subtitleAccessibilityText = null;
        }

        long bottomNavDirty = dirtyFlags & 0x7A0L;
        // Example: webOrSubMenu true and chat activeAndOpen false give chatInactive true, so the
        // bottom navigation shows; with activeAndOpen true, or with webOrSubMenu false, it is
        // hidden.
        boolean bottomNavigationVisible = bottomNavDirty != 0 ? webOrSubMenu ? chatInactive : false : false;
        long toolbarBindDirty = dirtyFlags & 0x608L;
        String subtitleDescription = toolbarBindDirty != 0 ? descriptionMissing ? "" : subtitleAccessibilityText : null;

        if ((dirtyFlags & 0x602L) != 0) {
            ViewExtensionsKt.setVisible(this.container, popUpVisible);
        }
        if (bottomNavDirty != 0) {
            ViewExtensionsKt.setVisible(this.bottomNavigation, bottomNavigationVisible);
        }
        if (toolbarBindDirty != 0) {
            // Each text view is hidden when its config text is null, and shown with that text
            // otherwise.
            ViewExtensionsKt.setVisible(this.title, hasCenterTitle);
            TextViewBindingAdapter.setText(this.title, centerTitleText);
            ViewExtensionsKt.setVisible(this.titleText2, hasStartTitle);
            TextViewBindingAdapter.setText(this.titleText2, startTitleText);
            ViewExtensionsKt.setVisible(this.infoText, hasSmallTitle);
            TextViewBindingAdapter.setText(this.infoText, smallTitleText);
            ViewExtensionsKt.setVisible(this.subTitle, hasSubtitle);
            TextViewBindingAdapter.setText(this.subTitle, subtitleValue);
            ViewExtensionsKt.setVisible(this.toolbar, toolbarVisible);
            // toolbarColor is a resolved colour value here, either from the config's resource or
            // from the default, and is wrapped in a drawable for the background.
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(toolbarColor));
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.subTitle.setContentDescription(subtitleDescription);
            }
        }
        // Bit 1024 is set only by invalidateAll, so these fixed settings are applied on the first
        // pass and after each full invalidation.
        if ((dirtyFlags & 0x400L) != 0) {
            ViewExtensionsKt.setFlag(this.title, true);
            ViewExtensionsKt.setFlag(this.titleText2, true);
            this.dotsLoading.setValue(Boolean.TRUE);
            ViewExtensionsKt.setFlag(this.infoText, true);
            ViewExtensionsKt.setFlag(this.subTitle, true);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // The bank model's login state is passed to the chat binding as its ready flag.
            this.includedContent.setChatReady(loginState);
        }
        // 0x500 hands over the chat model on a full invalidation or when a new model is set.
        if ((dirtyFlags & 0x500L) != 0) {
            this.includedContent.setChatViewModel(chatModel);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            ViewExtensionsKt.setVisible(this.contentFrame, loggedIn);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            ViewExtensionsKt.setVisible(this.secondaryContainer, webViewVisible);
        }
        // The included bindings run after this binding has given them their values, so they bind
        // the current state in the same pass.
        executeBindingsOn(this.dotsLoading);
        executeBindingsOn(this.includedContent);
    }
}
