/*
 * Builds buttons at runtime inside a shared LinearLayout held by one lazily created
 * ActionButtonBar. Callers must set container and context before addButton, which posts the work
 * to the container's message queue; with container unset, the request is dropped silently.
 * addButtonTo then creates a full-width button, styles it, appends it and asks the layout to
 * measure and redraw.
 */
package com.norneria.base;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActionButtonBar {
    public static final Companion companion = new Companion(null);
    public LinearLayout container;
    public Context context;
    /**
     * Volatile so the double-checked read in Companion.getInstance sees a fully built instance.
     */
    public static volatile ActionButtonBar instance;

    public ActionButtonBar() {
    }

    public ActionButtonBar(DefaultConstructorMarker marker) {
        this();
    }

    public final void addButton(final String buttonText, final View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        // The null check makes addButton a no-op until container is assigned.
        View view = this.container;
        if (view != null) {
            // Posting defers creation to the view's thread, so callers on other threads never
            // touch the layout directly.
            view.post(new Runnable() {
                @Override
                public final void run() {
                    ActionButtonBar.addButtonTo(ActionButtonBar.this, buttonText, onClickListener);
                }
            });
        }
    }

    public static final void addButtonTo(ActionButtonBar bar, String buttonText, View.OnClickListener onClickListener) {
        // Re-reads container when the posted task runs, because it may have been cleared since
        // addButton was called.
        LinearLayout linearLayout = bar.container;
        if (linearLayout != null) {
            Button button = new Button(bar.context);
            button.setText(buttonText);
            button.setOnClickListener(onClickListener);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only the bottom margin is set, spacing stacked buttons 20 pixels apart.
            layoutParams.setMargins(0, 0, 0, 20);
            button.setLayoutParams(layoutParams);
            button.setTextColor(Color.WHITE);
            button.setBackgroundResource(R.drawable.btn_primary);
            linearLayout.addView(button);
            // The new child changes the container's size, so it is laid out again and redrawn.
            linearLayout.requestLayout();
            linearLayout.invalidate();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Lazily creates the shared instance with double-checked locking.
        public final ActionButtonBar getInstance() {
            ActionButtonBar actionButtonBar = ActionButtonBar.instance;
            if (actionButtonBar == null) {
                synchronized (this) {
                    actionButtonBar = ActionButtonBar.instance;
                    if (actionButtonBar == null) {
                        actionButtonBar = new ActionButtonBar(null);
                        ActionButtonBar.instance = actionButtonBar;
                    }
                }
            }
            return actionButtonBar;
        }
    }
}
