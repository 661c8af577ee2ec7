/*
 * Gson target holding the list parsed from the JSON "items" key; it stays null when that key is
 * absent.
 */
package com.samsung.android.voc.data.lithium.badge;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data
{
	@SerializedName(value = "items")
	ArrayList<Items> items;

	public ArrayList<Items> getItems()
	{
		return items;
	}
}
