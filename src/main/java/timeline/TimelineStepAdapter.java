package timeline;

/**
 * Supplies the steps a SequenceLayout shows, one TimelineStepView per item, in order.
 */
public abstract class TimelineStepAdapter<T> {

    public abstract int getItemCount();

    public abstract T getItem(int position);

    public abstract void bindView(TimelineStepView timelineView, T item);
}
