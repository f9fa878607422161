// Stands in for androidx.viewbinding:viewbinding (the view binding runtime, not served by Maven Central).
package androidx.viewbinding;

import android.view.View;

/** A class generated for a layout: holds its views, and the root of the layout. */
public interface ViewBinding {
    View getRoot();
}
