/*
 * Binds a chat entry view to a ChatViewModel by observing five LiveData values from it: an unread
 * count, a loading flag, bubble text, an active flag and an active-and-open flag. Each LiveData
 * has a local field id and a dirty bit, and onFieldChange sets that bit when the value changes.
 * setViewModel and invalidateAll set bits that cover everything. executeBindings re-registers and
 * reads only the LiveData whose groups are dirty, derives the badge text and visibility, and
 * writes to the views. An included writing_animation binding receives the loading value, and
 * clicks on rootLayout call the view model's open().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindings.ViewExtensionsKt;
import callback.ClickHandler2;

import zendaza.no.melretix.modern.main.ChatViewModel;

import no.skandiabanken.R;

public class ChatFragmentBinding2 extends ChatFragmentBinding implements ClickHandler2.ClickListener {

    /**
     * Slot 2 (infoGroup) includes writing_animation into slot 6, and sViewsWithIds puts the guide
     * lines and title into slots 7 to 10, for 11 slots in all.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(2, new String[]{"writing_animation"}, new int[]{6}, new int[]{R.layout.writing_animation});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_line_start, 7);
        sViewsWithIds.put(R.id.guide_line_end, 8);
        sViewsWithIds.put(R.id.guide_line_bottom, 9);
        sViewsWithIds.put(R.id.title, 10);
    }

    /**
     * Bits: 0x1 unread count, 0x2 active-and-open, 0x4 loading, 0x8 bubble text, 0x10 active, 0x20
     * new view model, 0x40 full invalidation. executeBindings also ORs derived bits into its local
     * copy: 0x1000 and 0x4000 when a count exists, 0x800 and 0x2000 when not, 0x400 or 0x200 for
     * active true or false, and 0x100 or 0x80 for a count above 99 or not.
     */
    private long mDirtyFlags = -1L;
    private final ThreeDividerBinding writingAnimation;
    private final ImageView badgeImage;

    public ChatFragmentBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, INCLUDES, sViewsWithIds));
    }

    private ChatFragmentBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Five local fields, one per observed LiveData; slot 0 is the MotionLayout root and slots
        // 7 to 9 are the guide-line spaces.
        super(bindingComponent, view, 5,
                (TextView) bindings[5],
                (ConstraintLayout) bindings[1],
                (LinearLayout) bindings[2],
                (Space) bindings[9],
                (Space) bindings[8],
                (Space) bindings[7],
                (MotionLayout) bindings[0],
                (TextView) bindings[4],
                (TextView) bindings[10]);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.infoGroup.setTag(null);
        this.writingAnimation = (ThreeDividerBinding) bindings[6];
        this.setContainedBinding(this.writingAnimation);
        this.badgeImage = (ImageView) bindings[3];
        this.badgeImage.setTag(null);
        this.motionLayout.setTag(null);
        this.introText.setTag(null);
        setRootTag(view);
        // The listener is created once here but attached to rootLayout only on a pass that carries
        // the invalidate bit 0x40.
        this.mCallback = new ClickHandler2(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The included animation binding counts too, so pending work there keeps this binding
        // pending.
        if (this.writingAnimation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to 0x40 alone. Every group mask in executeBindings includes 0x40, so all
            // LiveData are re-read and the click listener is attached again.
            this.mDirtyFlags = 64L;
        }
        this.writingAnimation.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean pendingUpdate;
        // Local field ids follow the registration indices used in executeBindings: 0 count, 1
        // active-and-open, 2 loading, 3 bubble text, 4 active.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                pendingUpdate = this.onChangeBadgeCount((LiveData<Integer>) object, fieldId);
                break;
            }
            case 1: {
                pendingUpdate = this.onChangeUnreadFlag((LiveData<Boolean>) object, fieldId);
                break;
            }
            case 2: {
                pendingUpdate = this.onChangeLoading((LiveData<Boolean>) object, fieldId);
                break;
            }
            case 3: {
                pendingUpdate = this.onChangeBadgeText((LiveData<CharSequence>) object, fieldId);
                break;
            }
            case 4: {
                pendingUpdate = this.onChangeBadgeVisible((LiveData<Boolean>) object, fieldId);
                break;
            }
        }
        return pendingUpdate;
    }

    private boolean onChangeBadgeCount(LiveData<Integer> liveData, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 1 is registered for getActiveAndOpen in executeBindings, so this bit tracks that
     * LiveData.
     */
    private boolean onChangeUnreadFlag(LiveData<Boolean> liveData, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoading(LiveData<Boolean> liveData, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBadgeText(LiveData<CharSequence> liveData, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBadgeVisible(LiveData<Boolean> liveData, int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.writingAnimation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        final boolean variable;
        // Only variable id 17 is accepted, and the value is cast to ChatViewModel.
        if (17 == n) {
            this.setViewModel((ChatViewModel) o);
            variable = true;
        } else {
            variable = false;
        }
        return variable;
    }

    @Override
    public void setViewModel(ChatViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long n;
        synchronized (this) {
            // Snapshot and clear happen under the lock, so changes during the pass set bits for
            // the next one.
            n = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ChatViewModel viewModel = this.mViewModel;
        boolean badgeVisible = false;
        LiveData<Integer> unreadCount;
        Integer count;
        boolean hasCount;
        Boolean loadingValue;
        boolean writing;
        CharSequence bubbleText;
        boolean visible;
        // 0x7F is every change bit; if none is set, nothing is read and all derived values stay
        // false or null.
        if ((n & 0x7FL) != 0L) {
            // 0x61 is invalidate, new view model or count change. Registration index 0 swaps the
            // observed LiveData, so a null view model also drops the old observer.
            if ((n & 0x61L) != 0L) {
                if (viewModel != null) {
                    unreadCount = viewModel.getUnreadCount();
                } else {
                    unreadCount = null;
                }
                this.updateLiveDataRegistration(0, unreadCount);
                if (unreadCount != null) {
                    count = unreadCount.getValue();
                } else {
                    count = null;
                }
                hasCount = count != null;
                // The derived bits pick later branches: with a count, 0x4000 enables the over-99
                // check and 0x1000 the positive test; without one, the text ends up empty.
                if (hasCount) {
                    n |= 0x1000L;
                    n |= 0x4000L;
                } else {
                    n |= 0x800L;
                    n |= 0x2000L;
                }
            } else {
                hasCount = false;
                unreadCount = null;
                count = null;
            }
            if ((n & 0x64L) != 0x0L) {
                LiveData<Boolean> loading = null;
                if (viewModel != null) {
                    loading = viewModel.getLoading();
                }
                this.updateLiveDataRegistration(2, loading);
                if (loading != null) {
                    loadingValue = loading.getValue();
                } else {
                    loadingValue = null;
                }
                // safeUnbox turns a null loading value into false, so writing is true when loading
                // is null or false, and badgeImage is shown while not loading.
                writing = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(loadingValue));
            } else {
                writing = false;
                loadingValue = null;
            }
            if ((n & 0x68L) != 0x0L) {
                LiveData<CharSequence> bubbleTextData = null;
                if (viewModel != null) {
                    bubbleTextData = viewModel.getBubbleText();
                }
                this.updateLiveDataRegistration(3, bubbleTextData);
                if (bubbleTextData != null) {
                    bubbleText = bubbleTextData.getValue();
                } else {
                    bubbleText = null;
                }
            } else {
                bubbleText = null;
            }
            // 0x72 includes the active-and-open bit 0x2, so a change to that LiveData also
            // re-evaluates active and, through it, closed.
            if ((n & 0x72L) != 0x0L) {
                LiveData<Boolean> active = null;
                if (viewModel != null) {
                    active = viewModel.getActive();
                }
                this.updateLiveDataRegistration(4, active);
                Boolean activeValue = null;
                if (active != null) {
                    activeValue = active.getValue();
                }
                // A null active value counts as false and selects 0x200, which leaves closed
                // false.
                visible = ViewDataBinding.safeUnbox(activeValue);
                if (visible) {
                    n |= 0x400L;
                } else {
                    n |= 0x200L;
                }
            } else {
                visible = false;
            }
        } else {
            visible = false;
            writing = false;
            hasCount = false;
            loadingValue = null;
            bubbleText = null;
            unreadCount = null;
            count = null;
        }
        boolean overLimit;
        boolean positiveCount;
        boolean closed;
        // The second stage runs only on derived bits from above: 0x5000 for a present count and
        // 0x400 for active true.
        if ((n & 0x5400L) != 0x0L) {
            if ((n & 0x5000L) != 0x0L) {
                if (viewModel != null) {
                    // Re-reads and re-registers the count LiveData; with a null view model,
                    // unreadCount already holds null from the first stage.
                    unreadCount = viewModel.getUnreadCount();
                }
                this.updateLiveDataRegistration(0, unreadCount);
                if (unreadCount != null) {
                    count = unreadCount.getValue();
                }
                final int countValue = ViewDataBinding.safeUnbox(count);
                if ((n & 0x4000L) != 0x0L) {
                    // Example: count 150 gives overLimit true and bit 0x100; count 42 gives false
                    // and bit 0x80, which later lets the number itself be shown.
                    overLimit = countValue > 99;
                    if (overLimit) {
                        n |= 0x100L;
                    } else {
                        n |= 0x80L;
                    }
                } else {
                    overLimit = false;
                }
                // Example: count 0 gives positiveCount false, so the badge stays hidden even
                // though its text is "0".
                positiveCount = (n & 0x1000L) != 0x0L && countValue > 0;
            } else {
                positiveCount = false;
                overLimit = false;
            }
            if ((n & 0x400L) != 0x0L) {
                // Active-and-open is read and registered only while active is true. closed is its
                // negation, so a null value counts as not open and gives closed true.
                LiveData<Boolean> activeAndOpen = null;
                if (viewModel != null) {
                    activeAndOpen = viewModel.getActiveAndOpen();
                }
                this.updateLiveDataRegistration(1, activeAndOpen);
                Boolean activeAndOpenValue = null;
                if (activeAndOpen != null) {
                    activeAndOpenValue = activeAndOpen.getValue();
                }
                closed = !ViewDataBinding.safeUnbox(activeAndOpenValue);
            } else {
                closed = false;
            }
        } else {
            closed = false;
            positiveCount = false;
            overLimit = false;
        }
        // If active is false, closed is forced to false and motionLayout is hidden; if the active
        // group is not dirty, closed is not used.
        final long activeFlags = n & 0x72L;
        if (activeFlags == 0L || !visible) {
            closed = false;
        }
        final long countFlags = n & 0x61L;
        // badgeVisible stays false without a count; with one it follows positiveCount.
        if (countFlags != 0L && hasCount) {
            badgeVisible = positiveCount;
        }
        // Badge text: the count, "99+" above 99, empty without a count
        String s = null;
        // Trace: count 42 sets s to "42" here and keeps it. Count 150 skips this step (bit 0x100,
        // not 0x80) and then gets "99+". A null count skips both steps and ends as the empty
        // string.
        if ((n & 0x80L) != 0x0L && count != null) {
            s = count.toString();
        }
        // Without 0x4000 there is no count, so s is cleared before the empty-string rule below.
        if ((n & 0x4000L) != 0x0L) {
            if (overLimit) {
                s = "99+";
            }
        } else {
            s = null;
        }
        if (countFlags != 0L) {
            if (!hasCount) {
                s = "";
            }
        } else {
            s = null;
        }
        if (countFlags != 0L) {
            // titleText carries the badge, and its visibility and text are updated together, only
            // when the count group is dirty.
            ViewExtensionsKt.setVisible(this.titleText, badgeVisible);
            TextViewBindingAdapter.setText(this.titleText, s);
        }
        if ((n & 0x40L) != 0x0L) {
            this.rootLayout.setOnClickListener(this.mCallback);
        }
        if ((n & 0x64L) != 0x0L) {
            // writingAnimation gets the raw loading value, which may be null, while badgeImage
            // uses the unboxed negation.
            this.writingAnimation.setFlag(loadingValue);
            ViewExtensionsKt.setVisible(this.badgeImage, writing);
        }
        if (activeFlags != 0L) {
            ViewExtensionsKt.setVisible(this.motionLayout, closed);
        }
        if ((n & 0x68L) != 0x0L) {
            TextViewBindingAdapter.setText(this.introText, bubbleText);
        }
        // The included binding is executed on every pass so that its own pending changes are
        // applied.
        ViewDataBinding.executeBindingsOn(this.writingAnimation);
    }

    @Override
    public final void onClick(int n, final View view) {
        // The id argument is ignored, and with no view model set the click does nothing.
        final ChatViewModel viewModel = this.mViewModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            viewModel.open();
        }
    }
}
