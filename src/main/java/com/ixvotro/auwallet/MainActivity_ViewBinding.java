/*
 * Connects a MainActivity's layout views to its fields and sends taps on the refresh view to its
 * onViewClicked method. The constructor does every lookup at once, and unbind reverses it once,
 * clearing the fields and detaching the listener.
 */
package com.ixvotro.auwallet;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    private View refreshView;

    public MainActivity_ViewBinding(MainActivity target) {
        // With only the activity given, lookups start from its window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
        target.mWeb = Utils.findRequiredViewAsType(source, R.id.mWeb, "field 'mWeb'", WebView.class);
        View view;
        // A missing id makes this lookup throw, and the message names both the field and the click
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
        target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", TextView.class);
        // Kept so unbind can remove the listener after the activity's own field is cleared.
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second call to unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityMain = null;
        target.mWeb = null;
        target.refresh = null;

        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
