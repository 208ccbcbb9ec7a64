/*
 * Tests whether the string reached through builder.a().l() exactly equals the given str.
 */
package html;

import org.jsoup.parser.HtmlTreeBuilder;

public final class TreeBuilderUtils {
    public static boolean isCurrentTagName(HtmlTreeBuilder builder, String str) {
        return builder.a().l().equals(str);
    }
}
