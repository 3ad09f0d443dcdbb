// Stand-in for androidx.databinding.ViewDataBinding (the data-binding runtime, not served): the base
// of the app's two data-binding classes; inflation goes through the app's DataBinderMapperImpl, as
// the runtime's DataBindingUtil does.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        // Only the parent's last child is bound here, whereas DataBindingUtil binds every child
        // the inflation added, as an array when there are several.
        if (attachToParent && parent != null) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) new DataBinderMapperImpl().getDataBinder((DataBindingComponent) bindingComponent,
                root, layoutId);
    }
}
