/*
 * Null-safe emptiness checks for strings and lists, where null and zero length both count as
 * empty.
 */
package assistant.utils;

import java.util.List;

public class NullUtil {
    public static boolean isStringEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
