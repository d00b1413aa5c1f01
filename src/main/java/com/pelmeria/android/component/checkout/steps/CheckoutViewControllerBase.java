/*
 * Builds a checkout screen entirely in code: a vertical root holds a scroll view with the
 * subclass's content, and under it a bar with the Back and Next buttons. Both button clicks and
 * the system back go to the listener from setListener, so that listener must be set before the
 * view is built or back is pressed. The title, cancel-button and back-mode setters are read when
 * the view is built or back is pressed, so they must be called before then to take effect. The
 * helpers addText, addRadioGroup and dp let subclasses build content whose spacing scales with
 * screen density.
 */
package com.pelmeria.android.component.checkout.steps;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelmeria.android.common.viewcontroller.ViewControllerBase;
import com.pelmeria.ifxshop.R;

import java.util.List;

/**
 * A checkout screen: its content above a bar with the Back and Next buttons, which go to the
 * listener. The system back acts as Back, or as Next in back button mode 2.
 */
public abstract class CheckoutViewControllerBase extends ViewControllerBase {

    /** The back button mode in which the system back acts as Next. */
    public static final int BACK_BUTTON_MODE_NEXT = 2;

    private CheckoutViewControllerListener _listener;
    /**
     * Read once in onCreateView, so changing it later does not relabel an already built button.
     */
    @StringRes
    private int _nextButtonTitle = R.string.next;
    /**
     * Defaults to 0, so the system back acts as Back unless the mode is set to
     * BACK_BUTTON_MODE_NEXT.
     */
    private int _backButtonMode;
    private boolean _cancelButtonHidden;
    /**
     * Stays null until onCreateView runs; setNextEnabled checks for that.
     */
    private Button _nextButton;

    public void setListener(@NonNull CheckoutViewControllerListener listener) {
        _listener = listener;
    }

    public void setNextButtonTitle(@StringRes int title) {
        _nextButtonTitle = title;
    }

    /**
     * Read on every system back press, so a new mode applies from the next press on.
     */
    public void setBackButtonModeWhenShown(int mode) {
        _backButtonMode = mode;
    }

    /**
     * Hides the Back button of the bar only; the system back still reaches the listener. It has no
     * effect once the view is built.
     */
    public void hideCancelButton() {
        _cancelButtonHidden = true;
    }

    /**
     * Builds the content; the base puts it in a scroll view.
     */
    protected abstract void onCreateContent(@NonNull LinearLayout content);

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // Padding is 16 dp at the sides and 8 dp at the top and bottom.
        content.setPadding(dp(16), dp(8), dp(16), dp(8));
        onCreateContent(content);
        scroll.addView(content);
        // Height 0 with weight 1 gives the scroll view all the height the bar leaves, so the bar
        // stays at the bottom however long the content is.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(getContext());
        bar.setPadding(dp(8), 0, dp(8), dp(8));
        Button back = new Button(getContext());
        back.setId(R.id.checkout_back);
        back.setText(R.string.back);
        back.setOnClickListener(v -> _listener.onBackPressed(this));
        // INVISIBLE rather than GONE keeps the button's space, so Next stays in the right half of
        // the bar.
        back.setVisibility(_cancelButtonHidden ? View.INVISIBLE : View.VISIBLE);
        // Width 0 with weight 1 on both buttons splits the bar into equal halves.
        bar.addView(back, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        _nextButton = new Button(getContext());
        _nextButton.setId(R.id.checkout_next);
        _nextButton.setText(_nextButtonTitle);
        _nextButton.setOnClickListener(v -> _listener.onNextPressed(this));
        bar.addView(_nextButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        return root;
    }

    @Override
    public boolean onBackPressed() {
        if (_backButtonMode == BACK_BUTTON_MODE_NEXT) {
            _listener.onNextPressed(this);
        } else {
            _listener.onBackPressed(this);
        }
        // Reports the press as handled in both modes.
        return true;
    }

    protected void setNextEnabled(boolean enabled) {
        // Before the view exists the call is ignored, which is why subclasses apply the state
        // again in onAppear.
        if (_nextButton != null) {
            _nextButton.setEnabled(enabled);
        }
    }

    protected TextView addText(@NonNull LinearLayout content, @Nullable CharSequence text, boolean heading) {
        TextView view = new TextView(getContext());
        view.setText(text);
        // TextView.setTextSize takes scaled pixels: 18 for a heading, 15 otherwise; a heading also
        // gets 12 dp of top padding instead of 4.
        view.setTextSize(heading ? 18 : 15);
        view.setPadding(0, dp(heading ? 12 : 4), 0, dp(4));
        content.addView(view);
        return view;
    }

    /**
     * A group with one radio button per label, the button at index checked checked (none when
     * -1); a button's id is its index + 1.
     */
    protected RadioGroup addRadioGroup(@NonNull LinearLayout content, @NonNull List<String> labels, int checked) {
        RadioGroup group = new RadioGroup(getContext());
        for (int i = 0; i < labels.size(); i++) {
            RadioButton button = new RadioButton(getContext());
            // Ids are index + 1, so change listeners subtract 1 to get the index back; with labels
            // A and B, tapping B reports id 2, index 1.
            button.setId(i + 1);
            button.setText(labels.get(i));
            button.setPadding(dp(8), dp(10), 0, dp(10));
            group.addView(button);
        }
        // A negative index, such as the -1 that indexOf returns for a missing item, leaves every
        // button unchecked.
        if (checked >= 0) {
            // Callers attach their change listener only after this method returns, so this first
            // check is not reported to them.
            group.check(checked + 1);
        }
        content.addView(group);
        return group;
    }

    protected int dp(int value) {
        // The product is truncated: at density 2.0, dp(16) is 32 px; at 1.5, dp(5) is 7 px, not
        // 7.5.
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }
}
