// Stand-in for the Bukkit API: a world that keeps the effects played in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class World {

    private final List<Effect> effects = new ArrayList<Effect>();

    public void playEffect(Location location, Effect effect, int data) {
        effects.add(effect);
    }

    public List<Effect> getEffects() {
        return effects;
    }
}
