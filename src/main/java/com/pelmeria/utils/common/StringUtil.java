package com.pelmeria.utils.common;

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * The parts that are neither null nor empty, joined by the separator.
     */
    public static String joinNonEmpty(String separator, String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                if (joined.length() > 0) {
                    joined.append(separator);
                }
                joined.append(part);
            }
        }
        return joined.toString();
    }
}
