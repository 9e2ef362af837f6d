// Stand-in for the game server's API (not the real one): only what the plug-in calls.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionData;

/** The meta of a POTION stack. */
public class PotionMeta extends ItemMeta {
    private PotionData basePotionData;

    public void setBasePotionData(PotionData basePotionData) {
        this.basePotionData = basePotionData;
    }
}
