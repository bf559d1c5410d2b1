/*
 * Shows or hides a MotionLayout that holds three dot views, according to a nullable Boolean flag.
 * setFlag stores the value in the inherited flag field, marks bit 0x1 and requests a rebind.
 * executeBindings takes the bits, unboxes the flag and passes it to setVisible for the motion
 * layout. The three dots are only handed to the superclass and are never bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import no.skandiabanken.R;

public class DotsMotionBinding extends ThreeDividerBinding  {
    private static ViewDataBinding.IncludedLayouts sIncludes;
    private static SparseIntArray sViewsWithIds;
    static{
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The dot ids map to slots 1 to 3, which matches the casts in the private constructor;
        // slot 0 is the root.
        sViewsWithIds.put(R.id.dot_1, 1);
        sViewsWithIds.put(R.id.dot_2, 2);
        sViewsWithIds.put(R.id.dot_3, 3);
    }
    private long mDirtyFlags = -1L;
    private final MotionLayout motionLayout;
    public DotsMotionBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
            ViewDataBinding.mapBindings(bindingComponent, view, 4,sIncludes, sViewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // When the constructor calls this, it replaces the initial -1, so the first
                // executeBindings sees only the full-rebind bit.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: 
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 18 is the flag; any other id is rejected with false.
        if (18 == variableId) {
            setFlag((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setFlag(Boolean Flag) {
        this.flag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxFlag = false;
        Boolean flag = this.flag;
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null flag into false, so an unset flag reaches setVisible as
            // false.
            androidxDatabindingViewDataBindingSafeUnboxFlag = ViewDataBinding.safeUnbox(flag);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.ui.bindings.ViewExtensionsKt.setVisible(this.motionLayout, androidxDatabindingViewDataBindingSafeUnboxFlag);
        }
    }
    private DotsMotionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            );
        final Object[] bindingsLocal = (Object[])bindings;
        // Slot 0 is the root view itself, bound here as the MotionLayout.
        this.motionLayout = (MotionLayout) bindingsLocal[0];
        this.motionLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
}
