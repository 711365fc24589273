/*
 * Returns the placeholder 暂无 for null or empty text. Text made only of spaces is still shown as
 * is.
 */
package utils;

public class StringUtils {
    /**
     * 空值显示为 "暂无"
     */
    public static String checkEmpty(String text) {
        return text == null || text.isEmpty() ? "暂无" : text;
    }
}
