/*
 * Wires a ChangePasswordFragment to its inflated form. The constructor stores the logo and the
 * three password fields into the fragment, and attaches click listeners that call savePassword and
 * cancelPassword to the save and cancel buttons. The two button views are kept in fields so that
 * unbind, which may run only once, can detach the listeners and drop every reference.
 */
package com.quatelin.amble.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatelin.amble.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
    private ChangePasswordFragment target;

    /**
     * Held only so unbind can remove the listener set on each button.
     */
    private View savePasswordView;
    private View cancelPasswordView;

    @UiThread
    public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
        this.target = target;

        target.resetPasswordLogo = Utils.findRequiredViewAsType(source, R.id.ResetPasswordLogo, "field 'resetPasswordLogo'", ImageView.class);
        target.oldPassword = Utils.findRequiredViewAsType(source, R.id.OldPassword, "field 'oldPassword'", TextView.class);
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.NewPassword1, "field 'newPassword'", TextView.class);
        target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.NewPassword2, "field 'confirmPassword'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.SavePassword, "method 'savePassword'");
        savePasswordView = view;
        // DebouncingOnClickListener ignores a click that comes right after another, before the UI
        // moves on to its next frame, so a fast double tap does not reach savePassword twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.savePassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.CancelPasswordBtn, "method 'cancelPassword'");
        cancelPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelPassword();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ChangePasswordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.resetPasswordLogo = null;
        target.oldPassword = null;
        target.newPassword = null;
        target.confirmPassword = null;

        // Setting the listeners to null stops a later tap from calling into a fragment whose
        // fields are already null.
        savePasswordView.setOnClickListener(null);
        savePasswordView = null;
        cancelPasswordView.setOnClickListener(null);
        cancelPasswordView = null;
    }
}
