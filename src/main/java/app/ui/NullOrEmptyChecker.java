package app.ui;

public class NullOrEmptyChecker {

    public static boolean isEmptyValue(CharSequence target) {
        return target == null || target.length() == 0 ||
                target.equals("null") ||
                target.equals(" ") ||
                target.equals("none") ||
                target.equals("") ||
                target.equals("(null)");
    }
}
