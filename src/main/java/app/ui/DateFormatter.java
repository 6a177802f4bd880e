package app.ui;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    public static String formatNow(String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        String month = formatter.format(new Date());

        return month;
    }
}
