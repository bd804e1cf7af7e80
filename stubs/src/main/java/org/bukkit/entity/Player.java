// Stand-in for the Bukkit API: a player holding permissions, who keeps what is done to them.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Player extends Entity {

    private final String name;
    private final Set<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<PotionEffect> potionEffects = new ArrayList<PotionEffect>();
    private final List<String> messages = new ArrayList<String>();
    private final List<Sound> sounds = new ArrayList<Sound>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private int level;
    private double health = 20;
    private int foodLevel = 20;

    public Player(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    /**
     * Only the given set counts here; Bukkit also falls back to a permission's default, which can
     * grant it to operators.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void sendMessage(String message) {
        messages.add(message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public int getLevel() {
        return level;
    }

    public void giveExpLevels(int levels) {
        level += levels;
    }

    public double getHealth() {
        return health;
    }

    /**
     * Any value is stored here, where Bukkit throws for health outside zero to the maximum.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void addPotionEffect(PotionEffect effect) {
        potionEffects.add(effect);
    }

    public List<PotionEffect> getActivePotionEffects() {
        return potionEffects;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
    }

    public List<Sound> getSounds() {
        return sounds;
    }

    @Override
    public String toString() {
        return name + ": " + gameMode + ", level " + level + ", health " + health + ", food " + foodLevel
                + ", potion effects " + potionEffects + ", " + inventory + ", messages " + messages
                + ", sounds " + sounds + ", effects " + getWorld().getEffects();
    }
}
