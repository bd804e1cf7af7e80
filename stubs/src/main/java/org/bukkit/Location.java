// Stand-in for the Bukkit API: a place in a world, only passed on.
package org.bukkit;

public class Location {
}
