/*
 * Binds a KeyboardView, loaded from the letters-and-digits layout, to one EditText. Delete removes
 * the character before the cursor, done passes the field's whole text to the registered callback,
 * and any other key inserts its code as a character at the cursor. showKeyboard and hideKeyboard
 * toggle only the container's visibility. hideSoftInputMethod stops the system keyboard from
 * opening for the field.
 */
package com.beldetor.library.view.customkeyboardview.tools;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.library.R;

/**
 * In-app keyboard of digits and the letters a VIN may hold (no I, O, Q) that types into one
 * EditText. The keyboard container is shown and hidden as a whole; "完成" reports the text.
 */
public class LettersDigitKeyboardUtil {

    public interface OnKeyBoardClick {
        void onClickOk(String value);
    }

    private Activity activity;
    private View keyboardContainer;
    private OnKeyBoardClick onKeyBoardClick;

    public LettersDigitKeyboardUtil(Activity activity, View keyboardContainer, TextView tvClose, KeyboardView keyboardView, final EditText editText) {
        this.activity = activity;
        this.keyboardContainer = keyboardContainer;
        keyboardView.setKeyboard(new Keyboard(activity, R.xml.lib_keyboard_letters_digits));
        // Turns off the preview popup shown over a pressed key.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                Editable text = editText.getText();
                // The selection start serves as the cursor; when a range is selected, typing
                // inserts before it and delete removes the character before it, leaving the range
                // in place.
                int start = editText.getSelectionStart();
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    // At the start of the field, delete does nothing.
                    if (start > 0)
                        text.delete(start - 1, start);
                } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                    if (onKeyBoardClick != null)
                        onKeyBoardClick.onClickOk(text.toString());
                } else {
                    // Each key's code is taken as a character code, so the layout's codes decide
                    // what is typed; e.g. code 65 inserts A.
                    text.insert(start, String.valueOf((char) primaryCode));
                }
            }

            // The remaining callbacks are required by the interface and do nothing here.
            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    public void showKeyboard() {
        keyboardContainer.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardContainer.setVisibility(View.GONE);
    }

    /** Keeps the system keyboard away from the EditText while its cursor still shows. */
    public void hideSoftInputMethod(EditText editText) {
        // API 21 and later can refuse the soft keyboard on focus while keeping the cursor; earlier
        // versions fall back to TYPE_NULL input. The hide call then closes a keyboard that is
        // already open.
        if (Build.VERSION.SDK_INT >= 21)
            editText.setShowSoftInputOnFocus(false);
        else
            editText.setInputType(InputType.TYPE_NULL);
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void setOnKeyBoardClick(OnKeyBoardClick onKeyBoardClick) {
        this.onKeyBoardClick = onKeyBoardClick;
    }
}
