/*
 * Removes everything between angle brackets and trims the rest. A null input gives an empty
 * string.
 */
package utils;

public class HtmlUtil {
    /**
     * 去掉 HTML 标签
     */
    public static String delHTMLTag(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", "").trim();
    }
}
