// Stand-in for the Bukkit API: chat colours, joined to strings as their colour code.
package org.bukkit;

public enum ChatColor {
    YELLOW('e', 33), RED('c', 31);

    private final char code;
    private final int ansi;

    ChatColor(char code, int ansi) {
        this.code = code;
        this.ansi = ansi;
    }

    /** The terminal's escape sequence for this colour, used by the console. */
    public String toAnsi() {
        return "\u001B[" + ansi + "m";
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
