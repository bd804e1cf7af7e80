// Stand-in for the Bukkit API: a player's food level about to change to the level it carries.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {

    private final Player entity;
    private int foodLevel;

    public FoodLevelChangeEvent(Player entity, int foodLevel) {
        this.entity = entity;
        this.foodLevel = foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }
}
