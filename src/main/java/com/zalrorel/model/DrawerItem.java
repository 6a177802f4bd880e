/*
 * Represents one drawer entry with an id, a name and an int image resource id. The only
 * constructor takes all three, so every instance starts with them, though setters can change each
 * later.
 */
package com.zalrorel.model;

public class DrawerItem {
	
     private int imgResID;
     private String ItemName;
     private int itemId;
     
     /**
      * The order is id, name, image id. Swapping the two ints still compiles.
      */
     public DrawerItem(int itemId, String ItemName, int imgResID){
   
      this.itemId=itemId;
      this.ItemName = ItemName;
      this.imgResID = imgResID;
      
     }

	public int getImgResID() {
		return imgResID;
	}

	public int getItemId() {
		return itemId;
	}

	public String getItemName() {
		return ItemName;
	}

	public void setImgResID(int imgResID) {
		this.imgResID = imgResID;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}
}
