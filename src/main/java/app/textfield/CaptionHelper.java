/*
 * Manages the caption row under a TextInputLayout and switches which caption is shown. addView
 * builds the row on first use: a horizontal LinearLayout with a weighted FrameLayout. Captions for
 * states 0 or 1 go into the frame and others straight into the row. removeView undoes this and
 * hides the row when captionCount reaches zero. lastState holds the caption shown and pendingState
 * the one wanted. transitionToState moves between them, either at once or through a fade-and-slide
 * AnimatorSet whose end listener commits the new state.
 */
package app.textfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyveza.maxxgo.R;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.animation.AnimatorSetCompat;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out and animates the caption views shown below a {@link TextInputLayout}.
 */
public final class CaptionHelper {
  /**
   * Caption states; getCaptionView maps 1 to helperTextView, 2 to errorView and 0 to no view.
   */
  private static final int CAPTION_STATE_NONE = 0;
  private static final int CAPTION_STATE_HELPER_TEXT = 1;
  private static final int CAPTION_STATE_ERROR = 2;

  public final Context context;
  public final TextInputLayout inputLayout;

  public LinearLayout captionLayout;
  public int captionCount;
  public FrameLayout captionFrame;
  public Animator currentAnimator;
  public final float captionTranslationY;

  /**
   * lastState is the caption currently shown and pendingState the one wanted; they differ while a
   * transition is due or still running.
   */
  public int lastState;
  public int pendingState;

  public boolean errorEnabled;
  public CharSequence errorText;
  public AppCompatTextView errorView;
  public int errorTextAppearance;
  public ColorStateList errorTextColors;

  public boolean helperTextEnabled;
  public CharSequence pendingText;
  public AppCompatTextView helperTextView;
  public CharSequence helperText;
  public ColorStateList helperTextColors;
  public int helperTextAppearance;
  public Typeface typeface;

  public CaptionHelper(TextInputLayout inputLayout) {
    context = inputLayout.getContext();
    this.inputLayout = inputLayout;
    captionTranslationY =
        context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
  }

  public final void addView(TextView captionView, int index) {
    // The container is built once, on the first caption added; later calls reuse it.
    if (captionLayout == null && captionFrame == null) {
      captionLayout = new LinearLayout(context);
      captionLayout.setOrientation(LinearLayout.HORIZONTAL);
      inputLayout.addView(
          captionLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

      captionFrame = new FrameLayout(context);
      LinearLayout.LayoutParams captionParams =
          new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
      captionLayout.addView(captionFrame, captionParams);

      if (inputLayout.getEditText() != null) {
        updateCaptionPadding();
      }
    }

    // States 0 and 1 share the frame; other captions go straight into the row.
    if (index == CAPTION_STATE_NONE || index == CAPTION_STATE_HELPER_TEXT) {
      captionFrame.setVisibility(View.VISIBLE);
      captionFrame.addView(captionView);
    } else {
      LinearLayout.LayoutParams captionParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      captionLayout.addView(captionView, captionParams);
    }

    captionLayout.setVisibility(View.VISIBLE);
    captionCount++;
  }

  /**
   * Does nothing until both the row and the edit text exist. At font scale 1.3 or more, all three
   * paddings come from dimension resources; otherwise start and end copy the edit text's padding.
   * Bottom padding is always 0.
   */
  public final void updateCaptionPadding() {
    final boolean frameHasValidSpace = captionLayout != null && inputLayout.getEditText() != null;
    if (frameHasValidSpace) {
      EditText editText = inputLayout.getEditText();
      final boolean isFontScaleLarge = MaterialResources.isFontScaleAtLeast1_3(context);
      LinearLayout captionLayout = this.captionLayout;
      int paddingStart = resolveDimension(
          isFontScaleLarge,
          R.dimen.material_helper_text_font_1_3_padding_horizontal,
          editText.getPaddingStart());
      int paddingTop = resolveDimension(
          isFontScaleLarge,
          R.dimen.material_helper_text_font_1_3_padding_top,
          context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top));
      int paddingEnd = resolveDimension(
          isFontScaleLarge,
          R.dimen.material_helper_text_font_1_3_padding_horizontal,
          editText.getPaddingEnd());
      captionLayout.setPaddingRelative(paddingStart, paddingTop, paddingEnd, 0);
    }
  }

  /**
   * Example: with isFont1_3 false and an edit text start padding of 16 px the result is 16; with
   * it true the resource's pixel size is returned.
   */
  public final int resolveDimension(boolean isFont1_3, int dimenResCondition, int valueIfNot) {
    return isFont1_3
        ? context.getResources().getDimensionPixelSize(dimenResCondition)
        : valueIfNot;
  }

  /**
   * Cancelling a running set also runs its end listener, which commits that transition's target
   * into lastState before the state check below.
   */
  public final void refreshState() {
    pendingText = null;
    cancelAnimator();

    // The target is recomputed only while helper text is shown: error if errors are enabled with
    // non-empty errorText, else none; errorEnabled with empty errorText gives 0.
    if (lastState == CAPTION_STATE_HELPER_TEXT) {
      pendingState = errorEnabled && !TextUtils.isEmpty(errorText)
          ? CAPTION_STATE_ERROR
          : CAPTION_STATE_NONE;
    }
    // With null as the text, the check also passes whenever helperTextView is null or shows any
    // non-empty text, not only when the states differ.
    transitionToState(lastState, pendingState, shouldAnimate(helperTextView, null));
  }

  /**
   * The lastState parameter shadows the field; when it equals newState nothing happens, not even
   * the drawable-state refresh at the end.
   */
  public final void transitionToState(int lastState, int newState, boolean withAnimation) {
    if (lastState == newState) {
      return;
    }

    if (withAnimation) {
      AnimatorSet set = new AnimatorSet();
      currentAnimator = set;
      ArrayList<Animator> animators = new ArrayList<>();
      // Each call adds animators only for an enabled, existing caption whose state is the old or
      // new one, so a disabled error caption does not fade.
      addAnimators(animators, errorEnabled, errorView, CAPTION_STATE_ERROR, lastState, newState);
      addAnimators(animators, helperTextEnabled, helperTextView, CAPTION_STATE_HELPER_TEXT, lastState, newState);
      AnimatorSetCompat.playTogether(set, animators);
      final TextView outgoingView = getCaptionView(lastState);
      final TextView incomingView = getCaptionView(newState);
      set.addListener(new AnimatorListenerAdapter() {
        @Override
        public final void onAnimationStart(Animator animator) {
          // Make sure newly transitioning in caption is visible during the animation.
          if (incomingView != null) {
            incomingView.setVisibility(View.VISIBLE);
          }
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
          // The new state is committed only when the set ends or is cancelled, so lastState still
          // names the old caption while the animation runs.
          CaptionHelper.this.lastState = newState;
          currentAnimator = null;

          if (outgoingView != null) {
            outgoingView.setVisibility(View.INVISIBLE);
            // Here lastState is the parameter, the old state, so helper text is cleared only when
            // helper text was the caption leaving.
            if (lastState == CAPTION_STATE_HELPER_TEXT && helperTextView != null) {
              helperTextView.setText(null);
            }
          }

          if (incomingView != null) {
            incomingView.setTranslationY(0f);
            incomingView.setAlpha(1f);
          }
        }
      });
      set.start();
    } else {
      // Set the current caption state to the new state and make corresponding caption view visible
      // or hidden directly without transition animation.
      if (newState != CAPTION_STATE_NONE) {
        TextView captionViewNew = getCaptionView(newState);
        if (captionViewNew != null) {
          captionViewNew.setVisibility(View.VISIBLE);
          captionViewNew.setAlpha(1f);
        }
      }
      if (lastState != CAPTION_STATE_NONE) {
        TextView captionViewLast = getCaptionView(lastState);
        if (captionViewLast != null) {
          captionViewLast.setVisibility(View.INVISIBLE);
          if (lastState == CAPTION_STATE_HELPER_TEXT) {
            captionViewLast.setText(null);
          }
        }
      }
      this.lastState = newState;
    }

    // This refresh runs after both the animated and the direct path.
    inputLayout.refreshDrawableState();
  }

  /**
   * Example for helper (1) to error (2): the error view gets a fade to alpha 1 plus a slide from
   * -captionTranslationY to 0, and the helper view only a fade to 0.
   */
  public final void addAnimators(
      List<Animator> animators,
      boolean captionEnabled, TextView captionView,
      int captionState, int lastState, int newState) {
    if (captionView == null || !captionEnabled) {
      return;
    }

    // Animate the new caption/helper text to fade in.
    if ((captionState == newState || captionState == lastState)) {
      boolean captionVisible = newState == captionState;
      float captionOpacity = captionVisible ? 1f : 0f;
      ObjectAnimator iconOpacityAnimator =
          ObjectAnimator.ofFloat(captionView, View.ALPHA, captionOpacity);
      // When a slide is present the set ends after 217 ms, otherwise after the 167 ms fade, and
      // the state commit waits for that end.
      iconOpacityAnimator.setDuration(167L);
      iconOpacityAnimator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
      animators.add(iconOpacityAnimator);

      // For the new view appearing animate from slightly above, into its final location.
      if (newState == captionState) {
        ObjectAnimator translationYAnimator =
            ObjectAnimator.ofFloat(captionView, View.TRANSLATION_Y, -captionTranslationY, 0);
        translationYAnimator.setDuration(217L);
        translationYAnimator.setInterpolator(AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
        animators.add(translationYAnimator);
      }
    }
  }

  public final void cancelAnimator() {
    if (currentAnimator != null) {
      currentAnimator.cancel();
    }
  }

  /**
   * Never animates a layout that is not laid out or is disabled; otherwise animates when the
   * states differ, the caption view is missing, or its text differs from text.
   */
  public final boolean shouldAnimate(TextView currentCaptionView, CharSequence text) {
    return inputLayout.isLaidOut()
        && inputLayout.isEnabled()
        && (pendingState != lastState || currentCaptionView == null || !TextUtils.equals(currentCaptionView.getText(), text));
  }

  public final TextView getCaptionView(int captionState) {
    switch (captionState) {
      case CAPTION_STATE_HELPER_TEXT:
        return helperTextView;
      case CAPTION_STATE_ERROR:
        return errorView;
      case CAPTION_STATE_NONE:
        break;
      default:
        break;
    }
    return null;
  }

  /**
   * Picks the parent with the same state test as addView, so a caption must be removed under the
   * state it was added with. The frame itself stays even when the row is hidden.
   */
  public final void removeView(TextView captionTextView, int captionState) {
    if (captionLayout == null) {
      return;
    }
    if ((captionState == CAPTION_STATE_NONE || captionState == CAPTION_STATE_HELPER_TEXT) && captionFrame != null) {
      captionFrame.removeView(captionTextView);
    } else {
      captionLayout.removeView(captionTextView);
    }
    captionCount--;
    if (captionCount == 0) {
      captionLayout.setVisibility(View.GONE);
    }
  }

  public final int getHelperTextCurrentTextColor() {
    return helperTextView != null ? helperTextView.getCurrentTextColor() : -1;
  }

  /**
   * refreshState clears pendingText, so this reports false after any refresh until pendingText is
   * set again.
   */
  public final boolean isHelperTextVisible() {
    return pendingState == CAPTION_STATE_HELPER_TEXT && helperTextView != null && !TextUtils.isEmpty(pendingText);
  }

}
