/*
 * Keeps the full text and an expanded flag, and showText rebuilds the shown string from them each
 * time either changes. Text has to be given through setCompleteText, because setText alone goes
 * around the show more and show less handling.
 */
package com.normelor.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a long text cut to its first characters with "Show more"; a tap shows it whole with
 * "Show less", and another tap cuts it again.
 */
public class ShowMoreShowLessTextViewUtil extends AppCompatTextView {

    private static final int COLLAPSED_LENGTH = 100;
    private String mCompleteText = "";
    private boolean mExpanded;

    public ShowMoreShowLessTextViewUtil(Context context) {
        super(context);
    }

    public ShowMoreShowLessTextViewUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowMoreShowLessTextViewUtil(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCompleteText(String text, boolean expanded) {
        mCompleteText = text == null ? "" : text;
        mExpanded = expanded;
        showText();
        // Texts of 100 characters or fewer get no click listener, since showText always shows them
        // whole.
        setOnClickListener(mCompleteText.length() <= COLLAPSED_LENGTH ? null : new OnClickListener() {
            @Override
            public void onClick(View view) {
                mExpanded = !mExpanded;
                showText();
            }
        });
    }

    private void showText() {
        if (mCompleteText.length() <= COLLAPSED_LENGTH) {
            setText(mCompleteText);
        } else if (mExpanded) {
            setText(mCompleteText + " Show less");
        } else {
            // For a 250-character text this shows characters 0 to 99 followed by "... Show more";
            // a tap brings back the whole text with " Show less".
            setText(mCompleteText.substring(0, COLLAPSED_LENGTH) + "... Show more");
        }
    }
}
