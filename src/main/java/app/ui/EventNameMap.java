package app.ui;

import java.util.HashMap;

public class EventNameMap {

    public static HashMap<String, String> EVENT_NAMES;

    static {
        EVENT_NAMES = new HashMap<String, String>();

        EVENT_NAMES.put("search_data", "fb_mobile_search");
        EVENT_NAMES.put("R_PRODUCT_CLICK", "fb_mobile_content_view");
    }

    public static String mapEventName(String eventName) {
        return EVENT_NAMES.get(eventName);
    }
}
