package com.zalrorel.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The OTP input: a plain EditText that can be emptied in one call.
 */
public class PinEntryView extends AppCompatEditText {

    public PinEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearText() {
        setText("");
    }
}
