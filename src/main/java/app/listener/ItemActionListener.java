package app.listener;

/**
 * Receives the actions of a list row or other child view: an id (usually the clicked view's id)
 * and the row's data. onAction and forwardEvent are the same call under the names some adapters
 * use.
 */
public interface ItemActionListener {

    void onItemAction(int id, Object data);

    default void onAction(int id, Object data) {
        onItemAction(id, data);
    }

    default void forwardEvent(int id, Object data) {
        onItemAction(id, data);
    }
}
