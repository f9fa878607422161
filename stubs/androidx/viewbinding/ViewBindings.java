// Stands in for androidx.viewbinding:viewbinding (the view binding runtime, not served by Maven Central).
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookups used by the binding classes. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /** Finds the view with the id among the children of rootView (not rootView itself), depth first. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
