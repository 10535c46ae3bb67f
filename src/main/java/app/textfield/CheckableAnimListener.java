/*
 * Runs when the end icon's fade-out ends: it sets the icon's checked state from the delegate's
 * isEndIconChecked flag, then starts the fade-in.
 */
package app.textfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.textfield.DropdownEndIconDelegate;

/**
 * Applies the checked state and starts the follow-up animation when an animation ends.
 */
public final class CheckableAnimListener extends AnimatorListenerAdapter {
    public final DropdownEndIconDelegate delegate;

    public CheckableAnimListener(DropdownEndIconDelegate inputDelegate) {
        super();
        this.delegate = inputDelegate;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The checked state is applied first, so the icon fades back in already showing it.
        delegate.endIconView.setChecked(delegate.isEndIconChecked);
        delegate.fadeInAnim.start();
    }
}
