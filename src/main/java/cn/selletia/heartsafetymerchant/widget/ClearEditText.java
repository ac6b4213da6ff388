/*
 * Keeps a clear icon as the right compound drawable. showClear decides whether the icon belongs
 * there after construction, after every text change and after every focus change. onTouchEvent
 * treats a finger lifted over the right padding as a tap on the icon. The two filter setters
 * append to the existing InputFilter array through addFilter, so they stack with each other and
 * with filters set in the layout.
 */
package cn.selletia.heartsafetymerchant.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear button at its right end, shown while it has focus and text; tapping the
 * button empties it. setIntegerDigits limits the digits before the decimal point, setLenth the
 * whole length.
 */
public class ClearEditText extends EditText {

    /**
     * A single drawable, sized once to the line height in the constructor; it is attached or
     * detached, never rebuilt.
     */
    private Drawable clear;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = getLineHeight();
        // Drawables given to setCompoundDrawables need explicit bounds, or they draw at zero size.
        clear.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This also runs for setText, so emptying the box through the icon hides the icon
                // again.
                showClear();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        showClear();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        showClear();
    }

    private void showClear() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = isFocused() && isEnabled() && length() > 0;
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(drawables[0], drawables[1], show ? clear : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the start of the right padding, which contains the icon, to the
        // right edge, and it counts only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * At most digits digits before the decimal point: an edit that would give more is refused.
     */
    public void setIntegerDigits(final int digits) {
        addFilter(new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would read after the edit: the kept prefix, the inserted
                // slice, then the kept suffix.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int point = result.indexOf('.');
                int integerPart = point < 0 ? result.length() : point;
                // Returning the replaced span undoes the edit and null accepts it. For example,
                // with digits 3, typing 4 just before the point of "123.5" gives "1234.5", whose
                // integer part is 4 long, so the edit is refused.
                return integerPart > digits ? dest.subSequence(dstart, dend) : null;
            }
        });
    }

    /**
     * At most length characters.
     */
    public void setLenth(int length) {
        addFilter(new InputFilter.LengthFilter(length));
    }

    private void addFilter(InputFilter filter) {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        setFilters(filters);
    }
}
