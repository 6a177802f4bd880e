/*
 * Feeds order-status journey steps into a timeline: getItemCount and getItem read straight from
 * the given list, and bindView turns one step into the view's anchor, title style, active state
 * and optional sub-list.
 */
package app.adapter;

import timeline.TimelineStepAdapter;
import timeline.TimelineStepView;

import com.zalrorel.model.OrderStatusJourneyData;

import java.util.List;

public class OrderJourneyAdapter extends TimelineStepAdapter<OrderStatusJourneyData> {

    public final List<OrderStatusJourneyData> steps;

    public OrderJourneyAdapter(List<OrderStatusJourneyData> data) {
        steps = data;
    }

    @Override
    public int getItemCount() {
        return steps.size();
    }

    @Override
    public OrderStatusJourneyData getItem(int position) {
        return steps.get(position);
    }

    @Override
    public void bindView(TimelineStepView timelineView, OrderStatusJourneyData item) {
        // anchor
        if (item.getSideText1() != null) {
            // With side texts A and B the anchor reads "(A) B"; with only A it is "(A)", with only
            // B it is "B", and with neither it is cleared to an empty string.
            if (item.getSideText2() != null) {
                timelineView.setAnchor("(" + item.getSideText1() + ") " + item.getSideText2());
            } else {
                timelineView.setAnchor("(" + item.getSideText1() + ")");
            }
        } else if (item.getSideText2() != null) {
            timelineView.setAnchor(item.getSideText2());
        } else timelineView.setAnchor("");

        // title
        if (item.isCompletedStep()) {
            // Completed steps use setTitle and later steps setFutureTitle, both with the same
            // title text.
            timelineView.setTitle(item.getTitleText());
        } else {
            timelineView.setFutureTitle(item.getTitleText());
        }

        // active
        timelineView.setActive(item.getIsCurrentStatus());

        // A null or empty sub-text list skips setUpSubListData, leaving the view's sub-list as it
        // was.
        if (item.getJourneyHtmlSubTextList() != null && item.getJourneyHtmlSubTextList().size() > 0) {
            timelineView.setUpSubListData(item.getJourneyHtmlSubTextList());
        }
    }
}
