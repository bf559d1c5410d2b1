/*
 * Binds a chat layout to a ChatViewModel and a chatReady flag. The outer container shows only
 * while the model's active LiveData is true and chatReady is false, and the inner chat container
 * shows while activeAndOpen is true. Setters and LiveData callbacks set bits in dirtyBits and
 * request a rebind. executeBindings takes and clears those bits under the lock, then reads only
 * the values the bits call for. An included header binding gets the same view model, lifecycle
 * owner and invalidation, and its pending bindings run at the end of each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.ui.bindings.ViewExtensionsKt;
import zendaza.no.melretix.modern.main.ChatViewModel;
import no.skandiabanken.R;

public class ChatBinding2 extends ChatBinding {

    /**
     * Records that slot 2 of the four-slot bindings array is an included chat_bubble layout, so
     * mapBindings places that layout's binding there.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"chat_bubble"}, new int[] {2}, new int[] {R.layout.chat_bubble});
        sViewsWithIds = new SparseIntArray();
        // The web view is found by id and placed in slot 3; no expression binds it.
        sViewsWithIds.put(R.id.chatWebView, 3);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    @NonNull
    private final android.widget.LinearLayout chatContainer;
    // pending change flags; -1 marks everything dirty before the first binding
    private long dirtyBits = -1;

    public ChatBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: slot 0 is the included header, slot 1 the activeAndOpen LiveData
        // and slot 2 the active LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (ChatFragmentBinding) bindings[2]
            , (android.webkit.WebView) bindings[3]
            );
        // Registers the header so that its changes arrive through onFieldChange with local id 0.
        setContainedBinding(chatHeader);
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.chatContainer = (android.widget.LinearLayout) bindings[1];
        this.chatContainer.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit, so the first executeBindings evaluates
        // every expression.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards only dirtyBits; the header is asked outside it because it keeps its own
        // state.
        synchronized(this) {
            if (dirtyBits != 0) {
                return true;
            }
        }
        if (chatHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit layout: 1 means the header changed, 2 activeAndOpen changed, 4 active changed, 8
     * chatReady set, 16 view model set and 32 full rebind. Bits 64 and 128 are set only inside
     * executeBindings to record the chatReady test. Setting 32 alone is enough because every mask
     * in executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyBits = 32L;
        }
        chatHeader.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBubbleChanged((ChatFragmentBinding) object, fieldId);
            case 1 :
                // Local id 1 is the activeAndOpen LiveData and id 2 the active LiveData, as
                // registered in executeBindings, whatever the handler names say. Each handler
                // reacts only to fieldId 0 and returns false otherwise.
                return onVisibleLiveDataChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onEnabledLiveDataChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner so its LiveData registrations follow the same lifecycle.
        this.chatHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Unknown variable ids leave variableSet false, which tells the caller the variable does
        // not belong to this layout.
        if (8 == variableId) {
            setChatReady((Boolean) value);
        }
        else if (17 == variableId) {
            setChatViewModel((ChatViewModel) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChatReady(boolean ChatReady) {
        this.chatReady = ChatReady;
        synchronized(this) {
            // Bit 8 alone falls only in mask 0x3c, so only the outer container's visibility is
            // recomputed.
            dirtyBits |= 8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setChatViewModel(@Nullable ChatViewModel ChatViewModel) {
        this.chatViewModel = ChatViewModel;
        synchronized(this) {
            // Bit 16 falls in masks 0x3c, 0x32 and 0x30, so both visibilities and the header's
            // view model are refreshed.
            dirtyBits |= 16L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    private boolean onBubbleChanged(ChatFragmentBinding Bubble, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 1 is tested by no mask in executeBindings. The header is still rebound
                    // through executeBindingsOn at the end of the pass.
                    dirtyBits |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onVisibleLiveDataChanged(LiveData<Boolean> VisibleLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyBits |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onEnabledLiveDataChanged(LiveData<Boolean> EnabledLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyBits |= 4L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Copying and zeroing dirtyBits under the lock means a change that arrives during the pass
        // sets fresh bits and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = dirtyBits;
            dirtyBits = 0;
        }
        boolean chatReady = this.chatReady;
        zendaza.no.melretix.modern.main.ChatViewModel chatViewModel = this.chatViewModel;
        boolean setVisibleNotChatReady = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> chatViewModelActive = null;
        java.lang.Boolean chatViewModelActiveGetValue = null;
        boolean booleanVisibleChatViewModelActiveGetValue = false;
        boolean setVisibleChatViewModelActiveAndOpenGetValueAndNotChatReady1 = false;
        boolean setVisibleChatViewModelActiveAndOpenGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> chatViewModelActiveAndOpen = null;
        java.lang.Boolean chatViewModelActiveAndOpenGetValue = null;

        if ((dirtyFlags & 0x3cL) != 0) {


            // read !(chatReady)
            setVisibleNotChatReady = !chatReady;
            // Sets 0x80 when chatReady is false and 0x40 otherwise. Only 0x80 gates the active
            // LiveData, so while chatReady is true that value is neither read nor re-registered.
            if ((dirtyFlags & 0x3cL) != 0) {
                if (setVisibleNotChatReady) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {



                if (chatViewModel != null) {
                    // read chatViewModel.activeAndOpen
                    chatViewModelActiveAndOpen = chatViewModel.getActiveAndOpen();
                }
                // Re-registers local field 1 whenever the view model or a full rebind is dirty, so
                // later values of the current activeAndOpen LiveData arrive through onFieldChange.
                updateLiveDataRegistration(1, chatViewModelActiveAndOpen);


                if (chatViewModelActiveAndOpen != null) {
                    // read chatViewModel.activeAndOpen.getValue()
                    chatViewModelActiveAndOpenGetValue = chatViewModelActiveAndOpen.getValue();
                }


                // read safeUnbox(chatViewModel.activeAndOpen.getValue())
                setVisibleChatViewModelActiveAndOpenGetValue = ViewDataBinding.safeUnbox(chatViewModelActiveAndOpenGetValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {



                if (chatViewModel != null) {
                    // read chatViewModel.active
                    chatViewModelActive = chatViewModel.getActive();
                }
                updateLiveDataRegistration(2, chatViewModelActive);


                if (chatViewModelActive != null) {
                    // read chatViewModel.active.getValue()
                    chatViewModelActiveGetValue = chatViewModelActive.getValue();
                }


                // read safeUnbox(chatViewModel.active.getValue())
                booleanVisibleChatViewModelActiveGetValue = ViewDataBinding.safeUnbox(chatViewModelActiveGetValue);
        }

        if ((dirtyFlags & 0x3cL) != 0) {

                // visible only while the chat is not ready and active
                setVisibleChatViewModelActiveAndOpenGetValueAndNotChatReady1 = (booleanVisibleChatViewModelActiveGetValue) & (setVisibleNotChatReady);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Only a view model change or a full rebind reaches the header; chatReady and the
            // LiveData bits do not.
            this.chatHeader.setViewModel(chatViewModel);
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            ViewExtensionsKt.setVisible(this.rootContainer, setVisibleChatViewModelActiveAndOpenGetValueAndNotChatReady1);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            ViewExtensionsKt.setVisible(this.chatContainer, setVisibleChatViewModelActiveAndOpenGetValue);
        }
        // Runs the header's pending bindings in the same pass, after this layout's own views are
        // updated.
        executeBindingsOn(this.chatHeader);
    }
}
