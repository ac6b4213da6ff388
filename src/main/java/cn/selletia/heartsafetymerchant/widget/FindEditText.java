/*
 * Forces single-line input with a search action key. It wraps the platform editor-action callback
 * so the listener also gets the trimmed text at the moment of the action.
 */
package cn.selletia.heartsafetymerchant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * One-line search box whose keyboard shows a search key. setOnEditorAction hands each keyboard
 * action on together with the trimmed text.
 */
public class FindEditText extends EditText {

    public interface OnEditorActionListener {
        void onEditorAction(TextView v, int actionId, KeyEvent event, String text);
    }

    public FindEditText(Context context) {
        this(context, null);
    }

    public FindEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FindEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Single-line input lets the keyboard show the action key in place of a newline key.
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    public void setOnEditorAction(final OnEditorActionListener listener) {
        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                listener.onEditorAction(v, actionId, event, getText().toString().trim());
                // Returning true only for the search action consumes it. Other actions fall
                // through to the default handling, although the listener has already seen them
                // along with the text.
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
    }
}
