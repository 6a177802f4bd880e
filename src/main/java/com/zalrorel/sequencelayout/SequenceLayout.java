package com.zalrorel.sequencelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import timeline.TimelineStepAdapter;
import timeline.TimelineStepView;

/**
 * A vertical timeline: one TimelineStepView per adapter item, top to bottom.
 */
public class SequenceLayout extends LinearLayout {

    public SequenceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Drops the steps shown before and builds one per item.
     */
    public <T> void setAdapter(TimelineStepAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            TimelineStepView step = new TimelineStepView(getContext());
            adapter.bindView(step, adapter.getItem(i));
            addView(step);
        }
    }
}
