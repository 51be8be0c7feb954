/*
 * Checks form fields in the order given and returns the message of the first field whose trimmed
 * content is empty or, for length beans, outside min to max. When none fails it returns the
 * NO_HAVE_EMPTY marker.
 */
package com.caltanor.baselib.utils;

/**
 * Form checks: the first failing bean's message, or "NOHAVEEMPTY" when all pass.
 */
public class CheckStringEmptyUtils {

    /**
     * Callers must compare the result with equals, since a field message could hold the same text.
     */
    public static final String NO_HAVE_EMPTY = "NOHAVEEMPTY";

    public static boolean isEmpty(String str) {
        // No trimming here, so "  " is not empty.
        return str == null || str.length() == 0;
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Empty check; a CheckStringLengBean is checked for its length too.
     */
    public static String checkStringList(CheckStringBean... beans) {
        // Returns on the first failure only; with no beans the loop is skipped and the marker
        // returned.
        for (CheckStringBean bean : beans) {
            if (bean.isError()) {
                return bean.message;
            }
        }
        return NO_HAVE_EMPTY;
    }

    public static String checkStringLengList(CheckStringLengBean... beans) {
        // Same loop, but the overridden isError adds the length check.
        return checkStringList(beans);
    }

    public static class CheckStringBean {
        String content;
        String message;

        public CheckStringBean(String content, String message) {
            this.content = content;
            this.message = message;
        }

        boolean isError() {
            // Trimming makes whitespace-only content count as empty.
            return isEmpty(content == null ? null : content.trim());
        }
    }

    public static class CheckStringLengBean extends CheckStringBean {
        int min;
        int max;

        public CheckStringLengBean(String content, String message, int min, int max) {
            super(content, message);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean isError() {
            if (super.isError()) {
                return true;
            }
            // content is non-null here because the empty check above has already returned true for
            // null.
            int length = content.trim().length();
            // Both bounds are inclusive; with min 2 and max 4, "abcde" of length 5 fails.
            return length < min || length > max;
        }
    }
}
