// Stands in for androidx.databinding.ViewDataBinding from the data binding runtime (not served by
// Maven Central): the base of data-bound layouts; this app has none, so it only carries the root.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(View root) {
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
