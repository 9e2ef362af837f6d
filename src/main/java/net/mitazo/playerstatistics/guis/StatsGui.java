/*
 * Builds a read-only statistics window about one player and shows it to a viewer. openStatsGui
 * stores the viewer in a field, creates a 54-slot chest view, lets addItemStacks fill it from the
 * target's Bukkit statistics and login times, records it in guis under the viewer's UUID, then
 * opens it. addItemStacks reads the sender field, so it has to run after that field is set.
 * guiClickEvent later matches clicks against that map, cancels them and answers the few active
 * slots with chat messages, while openGuiEvent lets a StatsGuiEvent start the same open path.
 */
package net.mitazo.playerstatistics.guis;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.mitazo.playerstatistics.ItemBuilder;
import net.mitazo.playerstatistics.StatsGuiEvent;
import net.mitazo.playerstatistics.util.TimeConverter;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

/**
 * One instance serves every viewer: gui and sender hold the window being filled, and guis keeps
 * each viewer's latest window for the click handler.
 */
public class StatsGui implements Listener {
    /**
     * Window built by the latest openStatsGui call; each call overwrites it, so it only reflects
     * the most recent target.
     */
    private Inventory gui;
    private Inventory confirmGui;
    /**
     * Viewer of the latest openStatsGui call; addItemStacks reads it to decide whether the op-only
     * sign goes in slot 0.
     */
    private Player sender;
    /**
     * Keyed by viewer UUID; opening again for the same viewer replaces the earlier window, after
     * which clicks in the older one are ignored.
     */
    private final Map<UUID, Inventory> guis = new HashMap<>();

    public StatsGui(){

    }


    /**
     * Order matters: sender is set before addItemStacks reads it, and the map entry is written
     * before openInventory, so the click handler can recognise the window from the moment it is
     * shown.
     */
    public void openStatsGui(OfflinePlayer p, Player s) {
        sender = s;
        // 54 slots make six rows of nine, and a slot index is row * 9 + column, so slot 20 is row
        // 2, column 2.
        gui = Bukkit.createInventory(null, 54, p.getName() + "'s Statistics");
        confirmGui = Bukkit.createInventory(null, InventoryType.HOPPER, "Confirm clear of " + p.getName() + "'s statistics?");
        gui = addItemStacks(gui, p);
        guis.put(s.getUniqueId(), gui);
        s.openInventory(gui);
    }

    /**
     * Places every statistic on a fixed slot: column 0 holds placeholders, row 0 holds login, ping
     * and time figures, rows 2 and 3 hold activity counts (columns 2-4) and combat figures
     * (columns 6-8), and row 5 holds movement. Returns the same inventory it was given.
     */
    private Inventory addItemStacks(Inventory gui, OfflinePlayer player) {
        // Relies on openStatsGui having set sender first; for non-ops slot 0 stays empty.
        if(sender.isOp()) {
            //Sign that links to spigot page
            ItemStack credit = new ItemBuilder(Material.OAK_SIGN, 1)
                    .setName(ChatColor.LIGHT_PURPLE + "PlayerStatsViewer v1.1.1")
                    .setLore(Arrays.asList(ChatColor.WHITE + "by ExampleDev", ChatColor.YELLOW + "Right click for Spigot link", ChatColor.YELLOW + "Left click for Discord support"))
                    .toItemStack();
            gui.setItem(0, credit);
        }
        //placeholder item
        ItemStack placeholder = new ItemBuilder(Material.RED_CONCRETE, 1)
                .setName(ChatColor.LIGHT_PURPLE + "More stats coming soon!")
                .setLore(Arrays.asList(ChatColor.YELLOW + "More stats coming soon!"))
                .toItemStack();
        // Slots 9, 18, 27, 36 and 45 get identical placeholder items, one per row down column 0.
        gui.setItem(9, placeholder);
        //placeholder item
        ItemStack placeholder1 = new ItemBuilder(Material.RED_CONCRETE, 1)
                .setName(ChatColor.LIGHT_PURPLE + "More stats coming soon!")
                .setLore(Arrays.asList(ChatColor.YELLOW + "More stats coming soon!"))
                .toItemStack();
        gui.setItem(18, placeholder1);
        //placeholder item
        ItemStack placeholder2 = new ItemBuilder(Material.RED_CONCRETE, 1)
                .setName(ChatColor.LIGHT_PURPLE + "More stats coming soon!")
                .setLore(Arrays.asList(ChatColor.YELLOW + "More stats coming soon!"))
                .toItemStack();
        gui.setItem(27, placeholder2);
        //placeholder item
        ItemStack placeholder3 = new ItemBuilder(Material.RED_CONCRETE, 1)
                .setName(ChatColor.LIGHT_PURPLE + "More stats coming soon!")
                .setLore(Arrays.asList(ChatColor.YELLOW + "More stats coming soon!"))
                .toItemStack();
        gui.setItem(36, placeholder3);
        //placeholder item
        ItemStack placeholder4 = new ItemBuilder(Material.RED_CONCRETE, 1)
                .setName(ChatColor.LIGHT_PURPLE + "More stats coming soon!")
                .setLore(Arrays.asList(ChatColor.YELLOW + "More stats coming soon!"))
                .toItemStack();
        // Item names are colour-grouped: gold for row 0, green for activity counts, red for combat
        // and aqua for movement.
        gui.setItem(45, placeholder4);

        //first login time
        DateTimeFormatter formatter = DateTimeFormatter
                .ofLocalizedDateTime(FormatStyle.SHORT)
                .withLocale(Locale.UK)
                .withZone(ZoneId.of("UTC"));
        // The formatter needs an explicit zone because an Instant carries none and its date and
        // time fields can't be formatted without one; UTC matches the suffix appended to each
        // time, and the UK locale puts the day before the month.
        ItemStack firstLogin = new ItemBuilder(Material.WOODEN_PICKAXE, 1)
                .setName(ChatColor.GOLD + "First Login")
                .setLore(Arrays.asList(ChatColor.WHITE + formatter.format(Instant.ofEpochMilli(player.getFirstPlayed())) + " UTC"))
                .setItemFlag(ItemFlag.HIDE_ATTRIBUTES)
                .toItemStack();
        gui.setItem(2, firstLogin);
        //most recent login time
        String recentLoginString;
        // While the target is online the stored last-played time is not shown; the lore says they
        // are online instead.
        if(player.isOnline()){
            recentLoginString = ChatColor.GREEN + "Currently Online!";
        } else {
            recentLoginString = ChatColor.WHITE + formatter.format(Instant.ofEpochMilli(player.getLastPlayed())) + " UTC";
        }
        ItemStack lastLogin = new ItemBuilder(Material.END_CRYSTAL, 1)
                .setName(ChatColor.GOLD + "Most Recent Login")
                .setLore(Arrays.asList(recentLoginString))
                .toItemStack();
        gui.setItem(3, lastLogin);
        //ping
        String pingString;
        // getPlayer() is only called after isOnline() has confirmed the target is online, so an
        // offline target never reaches getPing().
        if(player.isOnline()){
            pingString = player.getPlayer().getPing() + " ms";
        } else {
            pingString = ChatColor.RED + "Player is offline";
        }
        ItemStack ping = new ItemBuilder(Material.NAME_TAG, 1)
                .setName(ChatColor.GOLD + "Ping")
                .setLore(Arrays.asList(ChatColor.WHITE + pingString))
                .toItemStack();
        gui.setItem(4, ping);
        //games quit
        ItemStack gamesQuit = new ItemBuilder(Material.BARRIER, 1)
                .setName(ChatColor.GOLD + "Games Quit")
                .setLore(Arrays.asList(ChatColor.WHITE + "" + player.getStatistic(Statistic.LEAVE_GAME)))
                .toItemStack();
        // Count statistics such as this one are shown raw; the empty string in the lore makes the
        // + chain String concatenation, which ChatColor followed directly by an int would not be.
        gui.setItem(5, gamesQuit);
        //time played
        ItemStack timePlayed = new ItemBuilder(Material.CLOCK, 1)
                .setName(ChatColor.GOLD + "Time Played")
                .setLore(Arrays.asList(ChatColor.WHITE + TimeConverter.secondsToTime(player.getStatistic(Statistic.PLAY_ONE_MINUTE)/20)))
                .toItemStack();
        // PLAY_ONE_MINUTE counts game ticks despite its name; dividing by 20 ticks per second
        // gives seconds, and integer division drops the remainder, so 72,039 ticks becomes 3,601
        // seconds.
        gui.setItem(6, timePlayed);
        //time since death
        ItemStack timeSinceDeath = new ItemBuilder(Material.BONE, 1)
                .setName(ChatColor.GOLD + "Playtime Since Death")
                .setLore(Arrays.asList(ChatColor.WHITE + TimeConverter.secondsToTime(player.getStatistic(Statistic.TIME_SINCE_DEATH)/20)))
                .toItemStack();
        // TIME_SINCE_DEATH here and TIME_SINCE_REST below use the same ticks-to-seconds division
        // by 20.
        gui.setItem(7, timeSinceDeath);
        //time since sleep
        ItemStack timeSinceRest = new ItemBuilder(Material.RED_BED, 1)
                .setName(ChatColor.GOLD + "Playtime Since Sleep")
                .setLore(Arrays.asList(ChatColor.WHITE + TimeConverter.secondsToTime(player.getStatistic(Statistic.TIME_SINCE_REST)/20)))
                .toItemStack();
        gui.setItem(8, timeSinceRest);
        //animals bred
        ItemStack animalsBred = new ItemBuilder(Material.WHEAT, 1)
                .setName(ChatColor.GREEN + "Animals Bred")
                .setLore(Arrays.asList(ChatColor.WHITE + "" + player.getStatistic(Statistic.ANIMALS_BRED)))
                .toItemStack();
        gui.setItem(20, animalsBred);
        //fish caught
        ItemStack fishCaught = new ItemBuilder(Material.TROPICAL_FISH, 1)
                .setName(ChatColor.GREEN + "Fish Caught")
                .setLore(Arrays.asList(ChatColor.WHITE + "" + player.getStatistic(Statistic.FISH_CAUGHT)))
                .toItemStack();
        gui.setItem(21, fishCaught);
        //items dropped
        ItemStack itemsDropped = new ItemBuilder(Material.DROPPER, 1)
                .setName(ChatColor.GREEN + "Items Dropped")
                .setLore(Arrays.asList(ChatColor.WHITE + "" + player.getStatistic(Statistic.DROP_COUNT)))
                .toItemStack();
        gui.setItem(22, itemsDropped);
        //barrels opened
        ItemStack barrelsOpened = new ItemBuilder(Material.BARREL, 1)
                .setName(ChatColor.GREEN + "Barrels Opened")
                .setLore(Arrays.asList(ChatColor.WHITE + "" + player.getStatistic(Statistic.OPEN_BARREL)))
                .toItemStack();
        gui.setItem(29, barrelsOpened);
        //chests opened
        ItemStack chestsOpened = new ItemBuilder(Material.CHEST, 1)
                .setName(ChatColor.GREEN + "Chests Opened")
                .setLore(Arrays.asList(ChatColor.WHITE + "" + player.getStatistic(Statistic.CHEST_OPENED)))
                .toItemStack();
        gui.setItem(30, chestsOpened);
        //villager trades
        ItemStack tradedWithVillagers = new ItemBuilder(Material.EMERALD, 1)
                .setName(ChatColor.GREEN + "Villager Trades")
                .setLore(Arrays.asList(ChatColor.WHITE + "" + player.getStatistic(Statistic.TRADED_WITH_VILLAGER)))
                .toItemStack();
        gui.setItem(31, tradedWithVillagers);

        //damage dealt
        ItemStack damageDealt = new ItemBuilder(Material.DIAMOND_SWORD, 1)
                .setName(ChatColor.RED + "Damage Dealt")
                .setLore(Arrays.asList(ChatColor.WHITE + "" + (player.getStatistic(Statistic.DAMAGE_DEALT) / 10.0f / 2.0f) + " hearts"))
                .setItemFlag(ItemFlag.HIDE_ATTRIBUTES)
                .toItemStack();
        // Damage statistics are stored in tenths of a health point, and two points make a heart:
        // 250 / 10 / 2 = 12.5 hearts. The float divisor keeps the half.
        gui.setItem(24, damageDealt);
        //damage taken
        ItemStack damageTaken = new ItemBuilder(Material.FERMENTED_SPIDER_EYE, 1)
                .setName(ChatColor.RED + "Damage Taken")
                .setLore(Arrays.asList(ChatColor.WHITE + "" + (player.getStatistic(Statistic.DAMAGE_TAKEN) / 10.0f / 2.0f) + " hearts"))
                .toItemStack();
        gui.setItem(25, damageTaken);
        //damage blocked
        ItemStack damageBlockedByShield = new ItemBuilder(Material.SHIELD, 1)
                .setName(ChatColor.RED + "Damage Blocked By Shield")
                .setLore(Arrays.asList(ChatColor.WHITE + "" + (player.getStatistic(Statistic.DAMAGE_BLOCKED_BY_SHIELD) / 10.0f / 2.0f) + " hearts"))
                .toItemStack();
        gui.setItem(26, damageBlockedByShield);

        //mob kills
        ItemStack mobKills = new ItemBuilder(Material.ZOMBIE_HEAD, 1)
                .setName(ChatColor.RED + "Mob Kills")
                .setLore(Arrays.asList(ChatColor.WHITE + "" + player.getStatistic(Statistic.MOB_KILLS)))
                .toItemStack();
        gui.setItem(33, mobKills);
        //player kills
        ItemStack playerKills = new ItemBuilder(Material.PLAYER_HEAD, 1)
                .setName(ChatColor.RED + "Player Kills")
                .setLore(Arrays.asList(ChatColor.WHITE + "" + player.getStatistic(Statistic.PLAYER_KILLS)))
                .toItemStack();
        gui.setItem(34, playerKills);
        //times died
        ItemStack timesDied = new ItemBuilder(Material.SKELETON_SKULL, 1)
                .setName(ChatColor.RED + "Deaths")
                .setLore(Arrays.asList(ChatColor.WHITE + "" + player.getStatistic(Statistic.DEATHS)))
                .toItemStack();
        gui.setItem(35, timesDied);

        //jumps
        ItemStack jumps = new ItemBuilder(Material.RABBIT_FOOT, 1)
                .setName(ChatColor.AQUA + "Jumps")
                .setLore(Arrays.asList(ChatColor.WHITE + "" + player.getStatistic(Statistic.JUMP)))
                .toItemStack();
        gui.setItem(47, jumps);
        //distance walked + sprinted
        ItemStack distanceMoved = new ItemBuilder(Material.COMPASS, 1)
                .setName(ChatColor.AQUA + "Distance Walked + Sprinted")
                .setLore(Arrays.asList(ChatColor.WHITE + "" + ((player.getStatistic(Statistic.WALK_ONE_CM) +
                        player.getStatistic(Statistic.WALK_ON_WATER_ONE_CM) + player.getStatistic(Statistic.WALK_UNDER_WATER_ONE_CM) +
                        player.getStatistic(Statistic.SPRINT_ONE_CM)) / 100000.0f) + " km"))
                .toItemStack();
        // Walking on land, on water, under water and sprinting are summed in centimetres before
        // one float division; 100,000 cm make a kilometre, so 250,000 cm shows as 2.5 km. The
        // distances below use the same scale.
        gui.setItem(48, distanceMoved);
        //distance crouched
        ItemStack distanceCrouched = new ItemStack(Material.POTION);
        // The cast holds because a POTION stack carries PotionMeta; the item is assembled by hand
        // here so its base potion data can be set.
        PotionMeta distanceCrouchedMeta = (PotionMeta) distanceCrouched.getItemMeta();
        // A plain invisibility base gives the bottle its colour, and HIDE_POTION_EFFECTS below
        // keeps the effect line out of the tooltip.
        distanceCrouchedMeta.setBasePotionData(new PotionData(PotionType.INVISIBILITY, false, false));
        distanceCrouchedMeta.setDisplayName(ChatColor.AQUA + "Distance Crouched");
        distanceCrouchedMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
        distanceCrouchedMeta.setLore(Arrays.asList(ChatColor.WHITE + "" + (player.getStatistic(Statistic.CROUCH_ONE_CM)/100000.0f) + " km"));
        // Changes to the meta only reach the item once they are written back with setItemMeta.
        distanceCrouched.setItemMeta(distanceCrouchedMeta);
        gui.setItem(49, distanceCrouched);
        //distance fallen
        ItemStack distanceFallen = new ItemBuilder(Material.FEATHER, 1)
                .setName(ChatColor.AQUA + "Distance Fallen")
                .setLore(Arrays.asList(ChatColor.WHITE + "" + (player.getStatistic(Statistic.FALL_ONE_CM)/100000.0f) + " km"))
                .toItemStack();
        gui.setItem(50, distanceFallen);
        //distance swum
        ItemStack distanceSwum = new ItemBuilder(Material.WATER_BUCKET, 1)
                .setName(ChatColor.AQUA + "Distance Swum")
                .setLore(Arrays.asList(ChatColor.WHITE + "" + (player.getStatistic(Statistic.SWIM_ONE_CM)/100000.0f) + " km"))
                .toItemStack();
        gui.setItem(51, distanceSwum);
        //distance by boat
        ItemStack distanceBoat = new ItemBuilder(Material.OAK_BOAT, 1)
                .setName(ChatColor.AQUA + "Distance By Boat")
                .setLore(Arrays.asList(ChatColor.WHITE + "" + (player.getStatistic(Statistic.BOAT_ONE_CM)/100000.0f) + " km"))
                .toItemStack();
        gui.setItem(52, distanceBoat);
        //distance by elytra
        ItemStack distanceElytra = new ItemBuilder(Material.ELYTRA, 1)
                .setName(ChatColor.AQUA + "Distance By Elytra")
                .setLore(Arrays.asList(ChatColor.WHITE + "" + (player.getStatistic(Statistic.AVIATE_ONE_CM)/100000.0f) + " km"))
                .toItemStack();
        gui.setItem(53, distanceElytra);


        return gui;
    }


    /**
     * Only a viewer's clicks in the window last opened for them are handled; every other click is
     * left untouched.
     */
    @EventHandler
    public void guiClickEvent(InventoryClickEvent e){
        // guis.get returns null for a viewer with no recorded window, and equals(null) is false,
        // so such clicks also return here. getInventory is the top inventory of the view, so any
        // click while the stats window is open passes this check.
        if(!e.getInventory().equals(guis.get(e.getWhoClicked().getUniqueId()))){
            //Not our GUI so don't do anything
            return;
        }
        Player sender = (Player) e.getWhoClicked();
        // Cancelling keeps items from being taken out of or placed into the window.
        e.setCancelled(true);
        // getSlot is the index within the clicked inventory; the cases below match slots filled by
        // addItemStacks.
        switch(e.getSlot()){
            case 0:
                // Slot 0 only holds the sign for ops, so the op check is repeated here; a right or
                // left click each sends one clickable link message, and other click types do
                // nothing.
                if(sender.isOp()){
                    if(e.getClick() == ClickType.RIGHT) {
                        TextComponent message = new TextComponent(ChatColor.YELLOW + "§l§nClick here to go to the Spigot page!");
                        message.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://plugins.example/resources/playerstatsviewer/"));
                        sender.spigot().sendMessage(message);
                    } else if (e.getClick() == ClickType.LEFT){
                        TextComponent message = new TextComponent(ChatColor.YELLOW + "§l§nClick here to go to the support Discord server!");
                        message.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://chat.example/invite/support"));
                        sender.spigot().sendMessage(message);
                    }
                }
                break;
            // Slots 9, 18, 27, 36 and 45 hold placeholders and only answer with a chat message.
            case 9:
            case 18:
                sender.sendMessage("Coming soon!");
                break;
            case 27:
                sender.sendMessage("Coming soon!");
                break;
            case 36:
            case 45:
                sender.sendMessage("Coming soon!");
                break;
            default:
                break;
        }
    }

    /**
     * Passes the event's player as the target and its sender as the viewer into openStatsGui, so
     * an event-driven open is handled like a direct call.
     */
    @EventHandler
    public void openGuiEvent(StatsGuiEvent e){
        openStatsGui(e.getPlayer(), e.getSender());
    }
}
