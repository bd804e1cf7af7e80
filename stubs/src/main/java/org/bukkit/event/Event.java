// Stand-in for the Bukkit API: an event that handlers may cancel, printed with what it carries.
package org.bukkit.event;

import java.lang.reflect.Field;

import org.bukkit.entity.Player;

public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /** The event's name and every field but the player, as the handlers left them. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(getClass().getSimpleName());
        for (Class<?> type = getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    Object value = field.get(this);
                    if (!(value instanceof Player)) {
                        text.append(' ').append(field.getName()).append('=').append(value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return text.toString();
    }
}
