// Stand-in for the ticketing UI SDK's form view: one labelled input per field, read back in form order.
package com.meldatro.meldatro_ticketing_sdk_ui.attendee.ui;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.meldatro_ticketing_sdk.tickets.dto.AttendeeFields;

import java.util.ArrayList;
import java.util.List;

public class AttendeeCustomLayout extends LinearLayout {

    private final List<AttendeeFields> mFields = new ArrayList<>();
    private final List<EditText> mInputs = new ArrayList<>();

    public AttendeeCustomLayout(Context context) {
        this(context, null);
    }

    public AttendeeCustomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttendeeCustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Adds a label and an input for each field; "email" and "phone" get matching keyboards.
     */
    public void addElements(List<AttendeeFields> fields) {
        for (AttendeeFields field : fields) {
            TextView label = new TextView(getContext());
            label.setText(field.label);
            EditText input = new EditText(getContext());
            if ("email".equals(field.type)) {
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else if ("phone".equals(field.type)) {
                input.setInputType(InputType.TYPE_CLASS_PHONE);
            } else {
                input.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            addView(label);
            addView(input);
            mFields.add(field);
            mInputs.add(input);
        }
    }

    /**
     * True when every input holds text; each empty one is marked with an error.
     */
    public boolean checkFormDataFilled() {
        boolean filled = true;
        for (EditText input : mInputs) {
            if (TextUtils.isEmpty(input.getText())) {
                input.setError("Required");
                filled = false;
            }
        }
        return filled;
    }

    /**
     * Appends one AttendeeFields per field, in form order, holding the entered value.
     */
    public void populateFinalData(List<AttendeeFields> data) {
        for (int i = 0; i < mFields.size(); i++) {
            AttendeeFields entered = new AttendeeFields();
            entered.label = mFields.get(i).label;
            entered.type = mFields.get(i).type;
            entered.value = mInputs.get(i).getText().toString();
            data.add(entered);
        }
    }
}
