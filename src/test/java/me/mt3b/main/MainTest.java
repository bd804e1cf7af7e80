/*
 * Runs the plug-in built into target/classes inside the stub server and checks what its event
 * handlers do. Before every test, standard output is swapped for a buffer, and a fresh Server on a
 * temporary plugins folder loads and enables the plug-in. After every test, the real output is put
 * back. Tests build players with chosen permissions, fire events through fire, and then compare
 * the state of the event or player. Kits are compared as inventory text built by kit.
 */
package me.mt3b.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.Function;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Loads the plug-in as the server does and fires events through the server's plug-in manager. */
public class MainTest {

    /**
     * The join message is non-null, so a test can see the handler clear it.
     */
    private static final Function<Player, Event> JOIN = player -> new PlayerJoinEvent(player, "joined");

    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    /**
     * Holds the real standard output so restore can put it back; otherwise later tests would keep
     * printing into this buffer.
     */
    private final PrintStream out = System.out;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void start() throws Exception {
        // Autoflush is on, so each println reaches the buffer at once and is there for the
        // contains checks.
        System.setOut(new PrintStream(console, true));
        // The Server constructor points Bukkit's static server at this instance, so each test
        // works on its own server and plug-in manager.
        server = new Server(plugins.getRoot());
        // Loading enables the plug-in at once, so the enable message and config file exist before
        // any test body runs.
        server.load(new File("target/classes"));
    }

    @After
    public void restore() {
        System.setOut(out);
    }

    /**
     * Returns the same event, so a test can read what the handlers left on it in one expression.
     */
    private <T extends Event> T fire(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * With no arguments the player holds no permission at all.
     */
    private static Player player(String... permissions) {
        return new Player("Steve", new HashSet<String>(Arrays.asList(permissions)));
    }

    /**
     * Builds a new mutable list on each call, so a handler that empties the drops cannot affect
     * another event; it holds one arrow.
     */
    private static List<ItemStack> loot() {
        return new ArrayList<ItemStack>(Arrays.asList(new ItemStack(Material.ARROW)));
    }

    /**
     * Level 0 puts the fishing rod before the bow and arrows in slot 8, while levels 1 to 3 put
     * the bow at 1 and arrows at 4. For example, kit(2) gives DAMAGE_ALL=2, ARROW_DAMAGE=2, one
     * flint and steel and PROTECTION_ENVIRONMENTAL=2 on each armour piece, and kit(3) gives two
     * flint and steel.
     */
    private static String kit(int level) {
        String armour = " {PROTECTION_ENVIRONMENTAL=" + level + "}";
        return level == 0 ? "slots {0=STONE_SWORD x1, 1=FISHING_ROD x1, 2=BOW x1, 3=FLINT_AND_STEEL x1, 8=ARROW x10}, armour "
                + "[IRON_HELMET x1, IRON_CHESTPLATE x1, IRON_LEGGINGS x1, IRON_BOOTS x1]"
                : "slots {0=STONE_SWORD x1 {DAMAGE_ALL=" + level + "}, 1=BOW x1 {ARROW_DAMAGE=" + level + "}, "
                + "2=FISHING_ROD x1 {DURABILITY=3}, 3=FLINT_AND_STEEL x" + (level == 3 ? 2 : 1) + ", 4=ARROW x10}, armour "
                + "[IRON_HELMET x1" + armour + ", IRON_CHESTPLATE x1" + armour + ", IRON_LEGGINGS x1" + armour
                + ", IRON_BOOTS x1" + armour + "]";
    }

    /** Each permission, held alone, gives the kit of its level: 0 (plain) to 3. */
    private void assertKits(Function<Player, Event> event, String... permissions) {
        // The index is the level, so permissions must be passed in order from level 0 up, and each
        // gets a new player, so kits never stack.
        for (int level = 0; level < permissions.length; level++) {
            Player player = player(permissions[level]);
            fire(event.apply(player));
            // The permission is the failure message, so a mismatch names the level that broke.
            assertEquals(permissions[level], kit(level), player.getInventory().toString());
        }
    }

    @Test
    public void enableSavesTheConfigAndEnableAndDisableAnnounceThemselves() {
        // The stub console replaces the colour code with its ANSI sequence, so the expected text
        // uses toAnsi.
        assertTrue(console.toString().contains(ChatColor.YELLOW.toAnsi() + "Enable FFA by SampleAuthor"));
        assertTrue(new File(plugins.getRoot(), "FFA/config.yml").isFile());
        // Stopping calls onDisable on each loaded plug-in, which prints the disable line.
        server.stop();
        assertTrue(console.toString().contains(ChatColor.RED.toAnsi() + "Disable FFA by SampleAuthor"));
    }

    @Test
    public void anEditedConfigIsLeftAloneOnTheNextStart() throws Exception {
        // The load in start has already created this file; it is overwritten and the plug-in is
        // loaded a second time on the same folder.
        File config = new File(plugins.getRoot(), "FFA/config.yml");
        Files.write(config.toPath(), "edited: true\n".getBytes());
        server.load(new File("target/classes"));
        assertEquals("edited: true\n", new String(Files.readAllBytes(config.toPath())));
    }

    @Test
    public void joinGivesTheKitOfThePermissionWithNoJoinMessage() {
        assertKits(JOIN, "PlayerFFA.Player", "PlayerFFA.Premium", "PlayerFFA.VIP", "PlayerFFA.VIP+");
        // A player holding no permission gets no kit, but the join message is still cleared.
        assertNull(((PlayerJoinEvent) fire(JOIN.apply(player()))).getJoinMessage());
    }

    @Test
    public void respawnSetsAdventureAndGivesTheKitOfThePermission() {
        // The respawn constructor fits Function<Player, Event> directly, so assertKits can build
        // each respawn.
        assertKits(PlayerRespawnEvent::new, "StarFFA.Player", "StarFFA.Gold", "StarFFA.Diamond", "StarFFA.Emerald");
        assertEquals(GameMode.ADVENTURE, fire(new PlayerRespawnEvent(player())).getPlayer().getGameMode());
    }

    @Test
    public void theLastMatchingKitWinsAndNoPermissionKeepsTheInventory() {
        // The same two checks run once for join and once for respawn.
        for (Function<Player, Event> event : Arrays.<Function<Player, Event>>asList(JOIN, PlayerRespawnEvent::new)) {
            // PlayerFFA.VIP and StarFFA.Diamond are both level 2 in their lists, so the expected
            // result is kit(2) whichever family applies.
            Player both = player("PlayerFFA.Player", "PlayerFFA.VIP", "StarFFA.Player", "StarFFA.Diamond");
            fire(event.apply(both));
            assertEquals(kit(2), both.getInventory().toString());
            Player none = player();
            // The bow is added before the event, so the unchanged text proves the inventory was
            // not cleared.
            none.getInventory().addItem(new ItemStack(Material.BOW));
            fire(event.apply(none));
            assertEquals("slots {0=BOW x1}, armour [null, null, null, null]", none.getInventory().toString());
        }
    }

    @Test
    public void quitHasNoMessage() {
        assertNull(fire(new PlayerQuitEvent(player(), "left")).getQuitMessage());
    }

    @Test
    public void aDeadPlayerDropsNothingAndLosesLevels() {
        PlayerDeathEvent death = new PlayerDeathEvent(player(), loot(), 10, "died");
        // keepLevel is set to true first, so the false in the result shows that the handler turned
        // it off.
        death.setKeepLevel(true);
        fire(death);
        assertNull(death.getDeathMessage());
        // The drops were one arrow and 10 experience, so the empty list and 0 show both were
        // cleared.
        assertEquals("[] 0 false", death.getDrops() + " " + death.getDroppedExp() + " " + death.getKeepLevel());
    }

    @Test
    public void listedMobsAndTheirSubtypesDropNothingWhileOtherEntitiesKeepTheirLoot() throws Exception {
        // CaveSpider, MagmaCube and PigZombie extend Spider, Slime and Zombie in the stubs, so
        // these entries also check that subclasses match.
        for (String mob : ("Bat Blaze CaveSpider Chicken Cow Creeper Enderman Ghast Horse MagmaCube MushroomCow "
                + "Ocelot Pig PigZombie Sheep Silverfish Skeleton Slime Spider Squid Villager Witch Wolf Zombie").split(" ")) {
            // Each name must be a class in org.bukkit.entity with a public no-argument
            // constructor, or the lookup throws.
            Entity entity = (Entity) Class.forName("org.bukkit.entity." + mob).getDeclaredConstructor().newInstance();
            EntityDeathEvent death = fire(new EntityDeathEvent(entity, loot(), 10));
            assertEquals(mob, "[] 0", death.getDrops() + " " + death.getDroppedExp());
        }
        // A plain Entity is not a listed mob, so its arrow and 10 experience stay.
        EntityDeathEvent other = fire(new EntityDeathEvent(new Entity(), loot(), 10));
        assertEquals("[ARROW x1] 10", other.getDrops() + " " + other.getDroppedExp());
    }

    @Test
    public void everyFoodLevelChangeIsCancelled() {
        assertTrue(fire(new FoodLevelChangeEvent(player(), 5)).isCancelled());
    }

    @Test
    public void everyDropIsRefusedWithAMessageInEveryGameMode() {
        Player player = player();
        // The stub GameMode has three values, which is why three refusals are expected below.
        for (GameMode mode : GameMode.values()) {
            player.setGameMode(mode);
            assertTrue(mode.name(), fire(new PlayerDropItemEvent(player, new Item(loot().get(0)))).isCancelled());
        }
        // Joining ChatColor to a string gives its colour code and not ANSI, because player
        // messages never pass through the console.
        String refusal = ChatColor.RED + "Sorry you don't have permission to drop items";
        assertEquals(Arrays.asList(refusal, refusal, refusal), player.getMessages());
    }

    @Test
    public void fallDamageIsCancelledForAPlayerHoldingPlayerFFAFall() {
        assertTrue(fire(new EntityDamageEvent(player("PlayerFFA.Fall"), DamageCause.FALL)).isCancelled());
    }

    @Test
    public void otherDamagePlayersWithoutTheFallPermissionAndMobsAreNotSpared() {
        // The fall permission spares only FALL damage, and the absence of the permission or an
        // entity that is not a player spares nothing.
        assertFalse(fire(new EntityDamageEvent(player("PlayerFFA.Fall"), DamageCause.ENTITY_ATTACK)).isCancelled());
        assertFalse(fire(new EntityDamageEvent(player(), DamageCause.FALL)).isCancelled());
        assertFalse(fire(new EntityDamageEvent(new Cow(), DamageCause.FALL)).isCancelled());
    }

    /** The pickup's outcome and the player's level, health, food, potion effects, sounds and effects. */
    private String pickup(Player player, Material type) {
        // A new Item each time means isDead reflects only this pickup.
        PlayerPickupItemEvent pickup = fire(new PlayerPickupItemEvent(player, new Item(new ItemStack(type))));
        // The effects come from the player's own world, so they pile up across pickups by the same
        // player, as do potion effects and sounds.
        return pickup.isCancelled() + " " + pickup.getItem().isDead() + " " + player.getLevel() + " "
                + player.getHealth() + " " + player.getFoodLevel() + " " + player.getActivePotionEffects() + " "
                + player.getSounds() + " " + player.getWorld().getEffects();
    }

    @Test
    public void goldenAppleAndMagmaCreamArePowerUpsAndOtherPickupsAreRefused() {
        Player player = player();
        // Health and food are lowered first, so the golden apple's reset to 20 shows.
        player.setHealth(5);
        player.setFoodLevel(5);
        assertEquals("true true 1 20.0 20 [REGENERATION 100t x3] [ORB_PICKUP] [MOBSPAWNER_FLAMES]",
                pickup(player, Material.GOLDEN_APPLE));
        player.setGameMode(GameMode.ADVENTURE);
        player.setHealth(5);
        // Each list now holds one entry from the apple and one from the magma cream, and level 2
        // means each gave one level; health stays at the 5.0 set just before.
        assertEquals("true true 2 5.0 20 [REGENERATION 100t x3, FIRE_RESISTANCE 200t x3] [ORB_PICKUP, ORB_PICKUP] "
                + "[MOBSPAWNER_FLAMES, MOBSPAWNER_FLAMES]", pickup(player, Material.MAGMA_CREAM));
        // The arrow is cancelled but not removed, and only the prefix is checked because the
        // remaining fields carry over from the earlier pickups.
        assertTrue(pickup(player, Material.ARROW).startsWith("true false 2 "));
    }

    @Test
    public void creativePickupsGoThroughWithNoPowerUp() {
        Player player = player();
        player.setGameMode(GameMode.CREATIVE);
        player.setHealth(5);
        for (Material type : new Material[] {Material.GOLDEN_APPLE, Material.MAGMA_CREAM, Material.ARROW}) {
            // In creative mode nothing is cancelled or removed, and the player's state stays as
            // set.
            assertEquals(type.name(), "false false 0 5.0 20 [] [] []", pickup(player, type));
        }
    }
}
