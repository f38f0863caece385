// Stand-in for the PasscodeView library (com.hanks.passcodeview), which no served registry has: only the members this
// app calls, plus input(String) so a test can type digits. Set mode keeps the typed passcode and reports it; check mode
// compares the typed passcode with the local passcode.
package com.hanks.passcodeview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class PasscodeView extends LinearLayout {

    public @interface PasscodeViewType {
        int TYPE_SET_PASSCODE = 0;
        int TYPE_CHECK_PASSCODE = 1;
    }

    public interface PasscodeViewListener {
        void onFail();

        void onSuccess(String number);
    }

    private int passcodeLength = 4;
    private String localPasscode = "";
    private int passcodeType = PasscodeViewType.TYPE_SET_PASSCODE;
    private PasscodeViewListener listener;
    private final EditText entry;

    public PasscodeView(Context context) {
        this(context, null);
    }

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // A plain numeric EditText takes the place of the keypad and dots that the library draws
        // itself.
        entry = new EditText(context);
        entry.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        entry.setGravity(Gravity.CENTER);
        entry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (passcodeLength > 0 && s.length() >= passcodeLength) {
                    String number = s.subSequence(0, passcodeLength).toString();
                    s.clear();
                    finish(number);
                }
            }
        });
        addView(entry, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public PasscodeView setPasscodeLength(int passcodeLength) {
        this.passcodeLength = passcodeLength;
        return this;
    }

    public PasscodeView setLocalPasscode(String localPasscode) {
        for (int i = 0; i < localPasscode.length(); i++) {
            char c = localPasscode.charAt(i);
            if (c < '0' || c > '9') {
                throw new RuntimeException("must be number digit");
            }
        }
        this.localPasscode = localPasscode;
        return this;
    }

    public PasscodeView setPasscodeType(@PasscodeViewType int passcodeType) {
        this.passcodeType = passcodeType;
        return this;
    }

    public PasscodeView setListener(PasscodeViewListener listener) {
        this.listener = listener;
        return this;
    }

    /** Types digits as if pressed on the keypad; a full passcode is set or checked at once. */
    public void input(String digits) {
        for (int i = 0; i < digits.length(); i++) {
            char c = digits.charAt(i);
            if (c >= '0' && c <= '9') {
                entry.append(String.valueOf(c));
            }
        }
    }

    private void finish(String number) {
        // Set mode takes the first full entry at once and reports success, where the library asks
        // for the passcode a second time and calls onFail when the two entries differ.
        if (passcodeType == PasscodeViewType.TYPE_SET_PASSCODE) {
            localPasscode = number;
            if (listener != null) {
                listener.onSuccess(number);
            }
        } else if (number.equals(localPasscode)) {
            if (listener != null) {
                listener.onSuccess(number);
            }
        } else if (listener != null) {
            listener.onFail();
        }
    }
}
