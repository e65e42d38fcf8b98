package unnamed;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import java.util.Map;
import kotlin.Pair;

/**
 * Texts with named placeholders, such as "Buy a licence on {site}, then choose {refresh}." (bs1.H in
 * the obfuscated files): each {name} found in the links becomes the pair's text drawn in the pair's
 * span style (a null style leaves it plain); any other text, a placeholder not in the links
 * included, stays as written.
 */
public final class TextTemplates {
    private TextTemplates() {
    }

    /** The template with its placeholders filled in from links, as styled text. */
    public static AnnotatedString withLinks(String template, Map<String, Pair<String, SpanStyle>> links) {
        AnnotatedString.Builder builder = new AnnotatedString.Builder(template.length());
        int from = 0;
        while (from < template.length()) {
            int open = template.indexOf('{', from);
            int close = open < 0 ? -1 : template.indexOf('}', open + 1);
            if (close < 0) {
                builder.append(template.substring(from));
                break;
            }
            Pair<String, SpanStyle> link = links.get(template.substring(open + 1, close));
            if (link == null) {
                builder.append(template.substring(from, close + 1));
            } else {
                builder.append(template.substring(from, open));
                if (link.getSecond() == null) {
                    builder.append(link.getFirst());
                } else {
                    int style = builder.pushStyle(link.getSecond());
                    builder.append(link.getFirst());
                    builder.pop(style);
                }
            }
            from = close + 1;
        }
        return builder.toAnnotatedString();
    }
}
