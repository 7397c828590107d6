// Spigot 1.12.2 stand-in.
package org.bukkit.inventory;

public class AnvilInventory extends Inventory {
	private int repairCost;
	public int getRepairCost() {
		return repairCost;
	}
	public void setRepairCost(int repairCost) {
		this.repairCost = repairCost;
	}
}
