/*
 * Runs a free-for-all arena as a Bukkit plugin whose single class is both the plugin and its event
 * listener, registered on itself in onEnable. On join and on respawn, permission checks wipe the
 * inventory and hand out one of four kits. The three paid kits come from factory methods that
 * build fresh enchanted stacks at level 1, 2 or 3. Other handlers hide join, quit and death
 * messages, strip drops and experience from player and listed mob deaths, freeze hunger, block
 * item drops and cancel fall damage for permitted players. Picked-up golden apples and magma cream
 * become instant buffs instead of inventory items.
 */
package me.mt3b.main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Item;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.MushroomCow;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Squid;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener {

    public ArrayList<ItemStack> items = new ArrayList<ItemStack>();

    @Override
    public void onEnable() {
        // Registering this instance makes Bukkit dispatch to every @EventHandler method in the
        // class; without this call none of the handlers run.
        Bukkit.getPluginManager().registerEvents(this, this);
        getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "Enable FFA by SampleAuthor");

        // Writes the bundled config.yml into the plugin folder only when no file exists there yet,
        // so a server owner's edits are not overwritten on restart.
        this.saveDefaultConfig();
    }

    @Override
    public void onDisable() {
        getServer().getConsoleSender().sendMessage(ChatColor.RED + "Disable FFA by SampleAuthor");
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        // A null message suppresses the leave broadcast entirely.
        e.setQuitMessage(null);
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        e.setDeathMessage(null);

        // Clearing the drop list and zeroing experience leaves nothing on the ground, so kits
        // cannot be looted from a victim.
        e.getDrops().clear();
        e.setDroppedExp(0);
        // With keepLevel false, the victim's levels are reset on death, including levels earned
        // from golden apple and magma cream pickups.
        e.setKeepLevel(false);
    }
    @EventHandler
  public void onJoin(PlayerJoinEvent e) {
    final Player p=e.getPlayer();
    e.setJoinMessage(null);

    // The four permission checks are independent ifs, not else-if, and each clears the inventory
    // first. A player holding several permissions therefore keeps only the kit of the last match,
    // in the order Player, Premium, VIP, VIP+. A player with none of them keeps the inventory they
    // joined with.
    if (p.hasPermission("PlayerFFA." + "Player")) {

      e.getPlayer().getInventory().clear();
      e.getPlayer().getInventory().addItem(new ItemStack(Material.STONE_SWORD));
      e.getPlayer().getInventory().addItem(new ItemStack(Material.FISHING_ROD));
      e.getPlayer().getInventory().addItem(new ItemStack(Material.BOW));
      e.getPlayer().getInventory().addItem(new ItemStack(Material.FLINT_AND_STEEL));
      // setItem puts the arrows straight into slot 8, the last hotbar slot, overwriting whatever
      // is there. The tiered kits instead add itemr, so their arrows land in the first free slot.
      e.getPlayer().getInventory().setItem(8,new ItemStack(Material.ARROW,10));
      e.getPlayer().getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
      e.getPlayer().getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
      e.getPlayer().getInventory().setLeggings(new ItemStack(Material.IRON_LEGGINGS));
      e.getPlayer().getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));
    }
    if (p.hasPermission("PlayerFFA." + "Premium")) {

      e.getPlayer().getInventory().clear();
      // Premium gets the level 1 builders. The flint and steel and the arrows are the plain itemdf
      // and itemr stacks, which VIP also uses.
      p.getInventory().addItem(item());
      p.getInventory().addItem(item2());
      p.getInventory().addItem(item3());
      p.getInventory().addItem(itemdf());
      p.getInventory().addItem(itemr());
      p.getInventory().setHelmet(this.item4());
      p.getInventory().setChestplate(this.item5());
      p.getInventory().setLeggings(this.item6());
      p.getInventory().setBoots(this.item7());

    }
    if (p.hasPermission("PlayerFFA." + "VIP")) {

      e.getPlayer().getInventory().clear();
      // VIP uses the level 2 builders from the Diamond section.
      p.getInventory().addItem(itemd());
      p.getInventory().addItem(itemd2());
      p.getInventory().addItem(itemd3());
      p.getInventory().addItem(itemdf());
      p.getInventory().addItem(itemr());
      p.getInventory().setHelmet(this.itemd4());
      p.getInventory().setChestplate(this.itemd5());
      p.getInventory().setLeggings(this.itemd6());
      p.getInventory().setBoots(this.itemd7());

    }
    if (p.hasPermission("PlayerFFA." + "VIP+")) {

      e.getPlayer().getInventory().clear();
      // VIP+ uses the level 3 builders from the Emeralds section, plus itemef's two flint and
      // steel.
      p.getInventory().addItem(iteme());
      p.getInventory().addItem(iteme2());
      p.getInventory().addItem(iteme3());
      p.getInventory().addItem(itemef());
      p.getInventory().addItem(itemr());
      p.getInventory().setHelmet(this.iteme4());
      p.getInventory().setChestplate(this.iteme5());
      p.getInventory().setLeggings(this.iteme6());
      p.getInventory().setBoots(this.iteme7());

    }
  }

    @EventHandler
    public void Food(FoodLevelChangeEvent e){
      // Cancelling keeps the player's hunger from changing through this event, so the food bar
      // neither drops nor rises.
      e.setCancelled(true);
      e.setFoodLevel(20);
    }

    @EventHandler
    public void denyDrop(PlayerDropItemEvent e){
        Player p = e.getPlayer();
        // This runs for every drop in any game mode, so even creative players are refused and
        // messaged.
        p.sendMessage(ChatColor.RED + "Sorry you don't have permission to drop items");
        e.setCancelled(true);
    }

  @EventHandler
  public void onEntityDamage(EntityDamageEvent event) {
    if (!(event.getEntity() instanceof Player)) {
      // Only players are handled; damage to any other entity is left alone.
      return;
    }

    // Only fall damage is cancelled, and only for players holding PlayerFFA.Fall; every other
    // cause still hurts.
    if(event.getCause().equals(EntityDamageEvent.DamageCause.FALL)&&
            ((Player) event.getEntity()).hasPermission("PlayerFFA.Fall")) {
      event.setCancelled(true);
    }
  }

    //--------------------------------Premium-------------------------------------------
    public ItemStack item(){
        // Each builder creates a new stack on every call, so no two inventories share an instance.
        // Passing true to addEnchant lifts the enchantment's usual level limit.
        ItemStack i = new ItemStack(Material.STONE_SWORD, 1);
        ItemMeta im = i.getItemMeta();
        // DAMAGE_ALL is Sharpness: level 1 here, 2 in itemd and 3 in iteme.
        im.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
        i.setItemMeta(im);
        return i;
    }

    public ItemStack item2(){
        ItemStack i = new ItemStack(Material.BOW, 1);
        ItemMeta im = i.getItemMeta();
        // ARROW_DAMAGE is Power, scaled 1, 2 and 3 across item2, itemd2 and iteme2.
        im.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
        i.setItemMeta(im);
        return i;
    }

    public ItemStack itemr(){
        // The meta is fetched and written back unchanged, so this is a plain stack of ten arrows.
        // It is the arrow item for all three paid tiers, on both join and respawn.
        ItemStack i = new ItemStack(Material.ARROW, 10);
        ItemMeta im = i.getItemMeta();
        i.setItemMeta(im);
        return i;
    }

    public ItemStack item3(){
        ItemStack i = new ItemStack(Material.FISHING_ROD, 1);
        ItemMeta im = i.getItemMeta();
        // Unbreaking 3 is the same in all three tiers; only the sword, bow and armor levels differ
        // between them.
        im.addEnchant(Enchantment.DURABILITY, 3, true);
        i.setItemMeta(im);
        return i;
    }

    public ItemStack item4(){
        ItemStack i = new ItemStack(Material.IRON_HELMET, 1);
        ItemMeta im = i.getItemMeta();
        // PROTECTION_ENVIRONMENTAL is plain Protection; all four armor pieces in this section
        // carry level 1.
        im.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
        i.setItemMeta(im);
        return i;
    }
    public ItemStack item5(){
        ItemStack i = new ItemStack(Material.IRON_CHESTPLATE, 1);
        ItemMeta im = i.getItemMeta();
        im.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
        i.setItemMeta(im);
        return i;
    }

    public ItemStack item6(){
        ItemStack i = new ItemStack(Material.IRON_LEGGINGS, 1);
        ItemMeta im = i.getItemMeta();
        im.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
        i.setItemMeta(im);
        return i;
    }

    public ItemStack item7(){
        ItemStack i = new ItemStack(Material.IRON_BOOTS, 1);
        ItemMeta im = i.getItemMeta();
        im.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
        i.setItemMeta(im);
        return i;
    }

    //----------------------------------Diamond-----------------------------------------

    public ItemStack itemd(){
        // The Diamond builders serve the VIP kit on join and the Diamond kit on respawn, each at
        // level 2.
        ItemStack i = new ItemStack(Material.STONE_SWORD, 1);
        ItemMeta im = i.getItemMeta();
        im.addEnchant(Enchantment.DAMAGE_ALL, 2, true);
        i.setItemMeta(im);
        return i;
    }

    public ItemStack itemdf(){
        // A plain single flint and steel, with meta written back unchanged, shared by the level 1
        // and level 2 kits.
        ItemStack i = new ItemStack(Material.FLINT_AND_STEEL, 1);
        ItemMeta im = i.getItemMeta();
        i.setItemMeta(im);
        return i;
    }

    public ItemStack itemd2(){
        ItemStack i = new ItemStack(Material.BOW, 1);
        ItemMeta im = i.getItemMeta();
        im.addEnchant(Enchantment.ARROW_DAMAGE, 2, true);
        i.setItemMeta(im);
        return i;
    }

    public ItemStack itemd3(){
        ItemStack i = new ItemStack(Material.FISHING_ROD, 1);
        ItemMeta im = i.getItemMeta();
        im.addEnchant(Enchantment.DURABILITY, 3, true);
        i.setItemMeta(im);
        return i;
    }

    public ItemStack itemd4(){
        ItemStack i = new ItemStack(Material.IRON_HELMET, 1);
        ItemMeta im = i.getItemMeta();
        // Every armor piece in this section carries Protection 2.
        im.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, true);
        i.setItemMeta(im);
        return i;
    }

    public ItemStack itemd5(){
        ItemStack i = new ItemStack(Material.IRON_CHESTPLATE, 1);
        ItemMeta im = i.getItemMeta();
        im.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, true);
        i.setItemMeta(im);
        return i;
    }

    public ItemStack itemd6(){
        ItemStack i = new ItemStack(Material.IRON_LEGGINGS, 1);
        ItemMeta im = i.getItemMeta();
        im.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, true);
        i.setItemMeta(im);
        return i;
    }

    public ItemStack itemd7(){
        ItemStack i = new ItemStack(Material.IRON_BOOTS, 1);
        ItemMeta im = i.getItemMeta();
        im.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, true);
        i.setItemMeta(im);
        return i;
    }

    public ItemStack itemda7(){
        // Builds the same plain ten-arrow stack as itemr.
        ItemStack i = new ItemStack(Material.ARROW, 10);
        ItemMeta im = i.getItemMeta();
        i.setItemMeta(im);
        return i;
    }

    //-------------------------------Emeralds----------------------------------

    public ItemStack iteme(){
        // This tier uses level 3 enchants, and itemef gives two FLINT_AND_STEEL items instead of
        // the one from itemdf.
        ItemStack i = new ItemStack(Material.STONE_SWORD, 1);
        // The Emeralds builders serve the VIP+ kit on join and the Emerald kit on respawn.
        ItemMeta im = i.getItemMeta();
        im.addEnchant(Enchantment.DAMAGE_ALL, 3, true);
        i.setItemMeta(im);
        return i;
    }

    public ItemStack itemef(){
        ItemStack i = new ItemStack(Material.FLINT_AND_STEEL, 2);
        ItemMeta im = i.getItemMeta();
        i.setItemMeta(im);
        return i;
    }

    public ItemStack iteme2(){
        ItemStack i = new ItemStack(Material.BOW, 1);
        ItemMeta im = i.getItemMeta();
        im.addEnchant(Enchantment.ARROW_DAMAGE, 3, true);
        i.setItemMeta(im);
        return i;
    }

    public ItemStack iteme3(){
        ItemStack i = new ItemStack(Material.FISHING_ROD, 1);
        ItemMeta im = i.getItemMeta();
        im.addEnchant(Enchantment.DURABILITY, 3, true);
        i.setItemMeta(im);
        return i;
    }

    public ItemStack iteme4(){
        ItemStack i = new ItemStack(Material.IRON_HELMET, 1);
        ItemMeta im = i.getItemMeta();
        // Every armor piece in this section carries Protection 3.
        im.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, true);
        i.setItemMeta(im);
        return i;
    }

    public ItemStack iteme5(){
        ItemStack i = new ItemStack(Material.IRON_CHESTPLATE, 1);
        ItemMeta im = i.getItemMeta();
        im.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, true);
        i.setItemMeta(im);
        return i;
    }

    public ItemStack iteme6(){
        ItemStack i = new ItemStack(Material.IRON_LEGGINGS, 1);
        ItemMeta im = i.getItemMeta();
        im.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, true);
        i.setItemMeta(im);
        return i;
    }

    public ItemStack iteme7(){
        ItemStack i = new ItemStack(Material.IRON_BOOTS, 1);
        ItemMeta im = i.getItemMeta();
        im.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, true);
        i.setItemMeta(im);
        return i;
    }
    public ItemStack itemea7(){
        // Builds the same plain ten-arrow stack as itemr.
        ItemStack i = new ItemStack(Material.ARROW, 10);
        ItemMeta im = i.getItemMeta();
        i.setItemMeta(im);
        return i;
    }

  @SuppressWarnings("deprecation")
  @EventHandler
  public void onRespawn(PlayerRespawnEvent e){
    Player p = e.getPlayer();
    // Forcing adventure mode on every respawn stops block breaking. It also puts the player under
    // the survival/adventure rules in the drop and pickup handlers.
    p.setGameMode(GameMode.ADVENTURE);

    // Respawn checks a separate node set, StarFFA with Player, Gold, Diamond and Emerald, not the
    // PlayerFFA nodes used on join. A player without a matching node here gets no kit from this
    // handler. As on join, the checks are independent and the last match wins.
    if (p.hasPermission("StarFFA." + "Player")) {

      e.getPlayer().getInventory().clear();
      e.getPlayer().getInventory().addItem(new ItemStack(Material.STONE_SWORD));
      e.getPlayer().getInventory().addItem(new ItemStack(Material.FISHING_ROD));
      e.getPlayer().getInventory().addItem(new ItemStack(Material.BOW));
      e.getPlayer().getInventory().addItem(new ItemStack(Material.FLINT_AND_STEEL));
      e.getPlayer().getInventory().setItem(8,new ItemStack(Material.ARROW,10));
      e.getPlayer().getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
      e.getPlayer().getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
      e.getPlayer().getInventory().setLeggings(new ItemStack(Material.IRON_LEGGINGS));
      e.getPlayer().getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));
    }

    // Gold gets the level 1 builders, the same kit Premium gets on join.
    if (p.hasPermission("StarFFA."+"Gold")) {

      e.getPlayer().getInventory().clear();
      p.getInventory().addItem(item());
      p.getInventory().addItem(item2());
      p.getInventory().addItem(item3());
      p.getInventory().addItem(itemdf());
      p.getInventory().addItem(itemr());
      p.getInventory().setHelmet(this.item4());
      p.getInventory().setChestplate(this.item5());
      p.getInventory().setLeggings(this.item6());
      p.getInventory().setBoots(this.item7());

    }
    // Diamond gets the level 2 builders, the same kit VIP gets on join.
    if (p.hasPermission("StarFFA."+"Diamond")) {

      e.getPlayer().getInventory().clear();
      p.getInventory().addItem(itemd());
      p.getInventory().addItem(itemd2());
      p.getInventory().addItem(itemd3());
      p.getInventory().addItem(itemdf());
      p.getInventory().addItem(itemr());
      p.getInventory().setHelmet(this.itemd4());
      p.getInventory().setChestplate(this.itemd5());
      p.getInventory().setLeggings(this.itemd6());
      p.getInventory().setBoots(this.itemd7());

    }
    // Emerald gets the level 3 builders, the same kit VIP+ gets on join.
    if (p.hasPermission("StarFFA."+"Emerald")) {

      e.getPlayer().getInventory().clear();
      p.getInventory().addItem(iteme());
      p.getInventory().addItem(iteme2());
      p.getInventory().addItem(iteme3());
      p.getInventory().addItem(itemef());
      p.getInventory().addItem(itemr());
      p.getInventory().setHelmet(this.iteme4());
      p.getInventory().setChestplate(this.iteme5());
      p.getInventory().setLeggings(this.iteme6());
      p.getInventory().setBoots(this.iteme7());
    }
  }

  @EventHandler
  public void onEntityDeath(EntityDeathEvent e) {
    // Each if runs on its own, so subtypes such as MagmaCube of Slime, CaveSpider of Spider,
    // PigZombie of Zombie and MushroomCow of Cow match two checks. That is harmless, because
    // clearing an empty list and zeroing experience again change nothing. Types not listed keep
    // their drops here; player deaths are stripped in onPlayerDeath.
    if (e.getEntity() instanceof Sheep) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof Cow) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof Chicken) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof Pig) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof Zombie) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof Creeper) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof Witch) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof Spider) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof Horse) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof Villager) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof Ocelot) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof MushroomCow) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof Wolf) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof Squid) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof Bat) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof MagmaCube) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof Blaze) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof Silverfish) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof CaveSpider) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof Enderman) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof PigZombie) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof Ghast) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof Slime) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
    if (e.getEntity() instanceof Skeleton) {
      e.getDrops().clear();
      e.setDroppedExp(0);
    }
  }

    /**
     * Cancels drops in adventure and survival. Because it runs at LOWEST, the handler denyDrop
     * still receives the event afterwards.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerDrop(PlayerDropItemEvent event) {
        Player player = event.getPlayer();

        // Creative and other modes pass through uncancelled here, but denyDrop later cancels every
        // drop anyway.
        if(player.getGameMode() == GameMode.ADVENTURE) {
            event.setCancelled(true);
        }
        if(player.getGameMode() == GameMode.SURVIVAL) {
            event.setCancelled(true);
        }

    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void ItemsPickUp(PlayerPickupItemEvent event) {
        Item itemdrop = event.getItem();
        Player player = event.getPlayer();


        // The buffs apply only in survival or adventure; in creative the item falls through to the
        // else branch.
        if (event.getItem().getItemStack().getType() == Material.GOLDEN_APPLE &&
                (player.getGameMode() == GameMode.SURVIVAL || player.getGameMode() == GameMode.ADVENTURE)) {
            event.getPlayer().giveExpLevels(1);
            // Health 20 is ten full hearts; hunger is refilled to 20 as well.
            event.getPlayer().setHealth(20);
            event.getPlayer().setFoodLevel(20);
            event.getPlayer().getWorld().playEffect(event.getPlayer().getLocation(), Effect.MOBSPAWNER_FLAMES, 3);
            // 100 ticks is five seconds, and amplifier 3 means Regeneration IV.
            event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 3));
            event.getPlayer().playSound(event.getPlayer().getLocation(), Sound.ORB_PICKUP, 10, 5);
            // Removing the entity and cancelling consumes the apple: the buff applies, the item
            // never enters the inventory, and nobody else can pick it up.
            itemdrop.remove();
            event.setCancelled(true);
        } else if (event.getItem().getItemStack().getType() == Material.MAGMA_CREAM
                && (player.getGameMode() == GameMode.SURVIVAL || player.getGameMode() == GameMode.ADVENTURE)) {
            event.getPlayer().giveExpLevels(1);
            event.getPlayer().getWorld().playEffect(event.getPlayer().getLocation(), Effect.MOBSPAWNER_FLAMES, 3);
            event.getPlayer().playSound(event.getPlayer().getLocation(), Sound.ORB_PICKUP, 10, 5);
            // 200 ticks is ten seconds, and amplifier 3 means Fire Resistance IV.
            event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200, 3));
            itemdrop.remove();
            event.setCancelled(true);
        } else {
            // Every other item, and buff items picked up outside survival or adventure, is refused
            // and stays on the ground.
            event.setCancelled(true);
        }

        // This runs after the branches above, so creative players pick up anything normally. A
        // golden apple or magma cream reaches the else branch for them, is un-cancelled here, and
        // arrives as a plain item with no buff.
        if(player.getGameMode() == GameMode.CREATIVE) {
            event.setCancelled(false);
        }
    }
}
