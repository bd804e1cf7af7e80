// Stand-in for the Bukkit API: an entity in a world of its own, which it can be removed from.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

    private final World world = new World();
    private final Location location = new Location();
    private boolean dead;

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return location;
    }

    public void remove() {
        dead = true;
    }

    public boolean isDead() {
        return dead;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + (dead ? " (removed)" : "");
    }
}
