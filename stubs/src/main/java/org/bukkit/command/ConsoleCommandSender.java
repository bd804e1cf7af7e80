// Stand-in for the Bukkit API: the server console, printing to standard output in colour.
package org.bukkit.command;

import org.bukkit.ChatColor;

public class ConsoleCommandSender {

    public void sendMessage(String message) {
        for (ChatColor color : ChatColor.values()) {
            message = message.replace(color.toString(), color.toAnsi());
        }
        System.out.println(message + "\u001B[0m");
    }
}
