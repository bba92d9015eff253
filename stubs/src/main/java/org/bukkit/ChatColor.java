// Stand-in for the Bukkit API: the colours the plugin uses.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    DARK_GRAY('8'), GREEN('a'), DARK_RED('4'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Unlike Bukkit, the code letter is not lowercased.
        return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9A-FK-ORa-fk-or])", "§");
    }
}
