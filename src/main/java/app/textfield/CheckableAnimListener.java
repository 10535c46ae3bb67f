package app.textfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.textfield.b_2;

/**
 * Applies the checked state and starts the follow-up animation when an animation ends.
 */
public final class CheckableAnimListener extends AnimatorListenerAdapter {
    public final b_2 delegate;

    public CheckableAnimListener(b_2 inputDelegate) {
        super();
        this.delegate = inputDelegate;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The checked state is applied first, so the next animation starts from it.
        delegate.c.setChecked(delegate.j);
        delegate.p.start();
    }
}
