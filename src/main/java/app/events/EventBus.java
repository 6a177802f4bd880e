package app.events;

import com.zalrorel.model.EventData;

/**
 * The host's channel for its screens. A screen id opens that screen through navigateTo; an event
 * id is handled by onEvent. The other names are the same two calls under the names the screens
 * use, and trackEvent queues an analytics event.
 */
public interface EventBus {

    void navigateTo(int fragmentId, Object data);

    void onEvent(int eventId, Object data);

    void trackEvent(EventData data);

    default void openScreen(int fragmentId, Object data) {
        navigateTo(fragmentId, data);
    }

    default void openFragment(int fragmentId, Object data) {
        navigateTo(fragmentId, data);
    }

    default void navigate(int fragmentId, Object data) {
        navigateTo(fragmentId, data);
    }

    default void postMessage(int fragmentId, Object data) {
        navigateTo(fragmentId, data);
    }

    default void performAction(int fragmentId, Object data) {
        navigateTo(fragmentId, data);
    }

    default void sendAction(int fragmentId, Object data) {
        navigateTo(fragmentId, data);
    }

    default void postAction(int fragmentId, Object data) {
        navigateTo(fragmentId, data);
    }

    default void deliver(int fragmentId, Object data) {
        navigateTo(fragmentId, data);
    }

    default void sendWithData(int fragmentId, Object data) {
        navigateTo(fragmentId, data);
    }

    default void publishAction(int fragmentId, Object data) {
        navigateTo(fragmentId, data);
    }

    default void postEvent(int fragmentId, Object data) {
        navigateTo(fragmentId, data);
    }

    default void sendEvent(int eventId, Object data) {
        onEvent(eventId, data);
    }

    default void send(int eventId, Object data) {
        onEvent(eventId, data);
    }

    default void post(int eventId, Object data) {
        onEvent(eventId, data);
    }

    default void dispatch(int eventId, Object data) {
        onEvent(eventId, data);
    }

    default void notifyEvent(int eventId, Object data) {
        onEvent(eventId, data);
    }

    default void sendData(int eventId, Object data) {
        onEvent(eventId, data);
    }

    default void publish(int eventId, Object data) {
        onEvent(eventId, data);
    }

    default void sendMessage(int eventId, Object data) {
        onEvent(eventId, data);
    }

    default void setValue(int eventId, Object data) {
        onEvent(eventId, data);
    }

    default void notifyHost(int eventId, Object data) {
        onEvent(eventId, data);
    }

    default void onAction(int eventId, Object data) {
        onEvent(eventId, data);
    }

    default void update(int eventId, Object data) {
        onEvent(eventId, data);
    }
}
