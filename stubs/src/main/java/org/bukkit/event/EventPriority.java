// Stand-in for the Bukkit API: handlers run in this order, LOWEST first.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, NORMAL
}
