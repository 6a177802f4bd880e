package timeline;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import java.util.List;

/**
 * One step of a timeline: an anchor text on the left, a dot, then the step's title with any
 * sub-texts below it. A reached step's title is dark, a future one's grey; the active step has a
 * filled dot and a bold title.
 */
public class TimelineStepView extends LinearLayout {
    private static final int REACHED_COLOR = Color.parseColor("#333333");
    private static final int FUTURE_COLOR = Color.parseColor("#9E9E9E");
    private static final int ACTIVE_COLOR = Color.parseColor("#3BB54A");

    private final TextView anchorText;
    private final GradientDrawable dot;
    private final TextView titleText;
    private final LinearLayout subList;

    public TimelineStepView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = dp(8);
        setPadding(0, padding, 0, padding);

        anchorText = new TextView(context);
        anchorText.setTextColor(FUTURE_COLOR);
        addView(anchorText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setStroke(dp(2), ACTIVE_COLOR);
        dot.setColor(Color.WHITE);
        View dotView = new View(context);
        dotView.setBackground(dot);
        LayoutParams dotParams = new LayoutParams(dp(12), dp(12));
        dotParams.setMargins(padding, dp(4), padding, 0);
        addView(dotView, dotParams);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        titleText = new TextView(context);
        titleText.setTextColor(REACHED_COLOR);
        content.addView(titleText);
        subList = new LinearLayout(context);
        subList.setOrientation(VERTICAL);
        content.addView(subList);
        addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setAnchor(String anchor) {
        anchorText.setText(anchor);
    }

    public void setTitle(String title) {
        titleText.setText(title);
        titleText.setTextColor(REACHED_COLOR);
    }

    public void setFutureTitle(String title) {
        titleText.setText(title);
        titleText.setTextColor(FUTURE_COLOR);
    }

    public void setActive(boolean active) {
        dot.setColor(active ? ACTIVE_COLOR : Color.WHITE);
        titleText.setTypeface(null, active ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * Replaces the sub-texts; each entry is HTML.
     */
    public void setUpSubListData(List<String> subTexts) {
        subList.removeAllViews();
        for (String subText : subTexts) {
            TextView subTextView = new TextView(getContext());
            subTextView.setText(HtmlCompat.fromHtml(subText, HtmlCompat.FROM_HTML_MODE_LEGACY));
            subTextView.setTextColor(FUTURE_COLOR);
            subList.addView(subTextView);
        }
    }
}
