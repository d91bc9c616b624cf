// Stand-in of PlaceholderAPI for builds here; not in the jar.
package me.clip.placeholderapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.entity.Player;

public class PlaceholderAPI {
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");
    private static final Map<String, EZPlaceholderHook> hooks = new HashMap<>();

    /**
     * Always returns true and replaces any hook under the identifier, unlike PlaceholderAPI, which
     * refuses a taken identifier and returns false.
     */
    public static boolean registerPlaceholderHook(String identifier, EZPlaceholderHook hook) {
        hooks.put(identifier, hook);
        return true;
    }

    /** Replaces each %identifier_params% that a registered hook answers; the rest stays as it was. */
    public static String setPlaceholders(Player player, String text) {
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            EZPlaceholderHook hook = hooks.get(matcher.group(1));
            String answer = hook == null ? null : hook.onPlaceholderRequest(player, matcher.group(2));
            matcher.appendReplacement(out, Matcher.quoteReplacement(answer == null ? matcher.group() : answer));
        }
        return matcher.appendTail(out).toString();
    }

    public static List<String> setPlaceholders(Player player, List<String> texts) {
        List<String> out = new ArrayList<>();
        for (String text : texts) {
            out.add(setPlaceholders(player, text));
        }
        return out;
    }
}
