/*
 * Fills NewSplashActivity's text box and submit button fields from its layout and forwards submit
 * taps to onViewClicked. unbind clears both and may be called only once.
 */
package com.ixvotro.auwallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewSplashActivity_ViewBinding implements Unbinder {
    private NewSplashActivity target;
    private View submitView;

    public NewSplashActivity_ViewBinding(NewSplashActivity target) {
        // Searches from the decor view, so setContentView must come first, as NewSplashActivity
        // does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public NewSplashActivity_ViewBinding(final NewSplashActivity target, View source) {
        this.target = target;

        target.mEdit = Utils.findRequiredViewAsType(source, R.id.mEdit, "field 'mEdit'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        submitView = view;
        // The debouncing listener drops repeat taps in quick succession, which limits duplicate
        // launches of MainActivity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NewSplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdit = null;
        target.submit = null;

        // Detaching releases the anonymous handler, which holds a reference to the activity.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
