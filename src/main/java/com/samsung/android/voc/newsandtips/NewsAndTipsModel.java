/*
 * Keeps the list of news and tips items that registered views display, filled either from server
 * response parameter maps or from a JSON cache file in the app data directory. setNewItems turns
 * each parameter map into a NewsAndTipsItem through createItemModel, and into a JSONObject
 * appended to mJsonArray; it then notifies every listener and writes the whole array back to the
 * cache file. loadLocalCachedData parses that file, records each entry's array index by id in
 * mItemIdIndexMap, and rebuilds items only for entries whose thumbnail already exists locally. The
 * item list, the duplicate-id map and mJsonArray are shared by both paths, so a cache load
 * followed by fresh responses lets newer server data replace cached entries with the same id.
 */
package com.samsung.android.voc.newsandtips;

import android.content.Context;
import android.util.Log;

import com.samsung.android.voc.data.DataManager;
import com.samsung.android.voc.engine.VocEngine;
import com.samsung.android.voc.notice.NoticeItem;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsAndTipsModel {
	public static final String TAG = NewsAndTipsModel.class.getSimpleName();

	/**
	 * Callback that setNewItems and a successful loadLocalCachedData invoke on every registered
	 * view after the item list changes.
	 */
	public interface INewsAndTipsView {
		public void viewUpdate();
	}

	private Context mContext = null;
	/**
	 * Keyed by listener hashCode, so registering the same listener twice keeps one entry;
	 * insertion order is the notification order.
	 */
	private LinkedHashMap<Integer, INewsAndTipsView> idListenerMap = null;
	private ArrayList<NewsAndTipsItem> arNewsAndTipsItem = null;
	/**
	 * Ids of items currently accepted into the list, consulted by addNewsAndTipsItem to reject
	 * repeats. Removing one item by index leaves its id here until removeAllNewsAndTipsItem clears
	 * the map.
	 */
	private LinkedHashMap<Long, Boolean> itemDuplicationPreventMap = new LinkedHashMap<Long, Boolean>();
	private int _iTotalItemCount = 0;
	private final int DUMMY_ID = -999999999;
	/**
	 * JSON form of the cached items that is written to the cache file. After a cache load it also
	 * holds entries whose items were not rebuilt, so they survive the next save.
	 */
	private JSONArray mJsonArray = null;
	/**
	 * Maps an item id to its index in mJsonArray as of the last cache load; setNewItems shifts
	 * these indices when it removes an entry.
	 */
	private LinkedHashMap<Integer, Integer> mItemIdIndexMap = null;
	private String localCacheFilePath = "";

	public NewsAndTipsModel(Context context) {
		super();
		mContext = context;
		idListenerMap = new LinkedHashMap<Integer, INewsAndTipsView>();
		arNewsAndTipsItem = new ArrayList<NewsAndTipsItem>();
		localCacheFilePath = DataManager.getInstance().getDataPath() + "/NewsAndTipsCache.json";
		mItemIdIndexMap = new LinkedHashMap<Integer, Integer>();
	}

	public void registerListener(INewsAndTipsView listener) {
		if (listener != null) {
			if (idListenerMap == null) {
				idListenerMap = new LinkedHashMap<Integer, INewsAndTipsView>();
			}
			idListenerMap.put(listener.hashCode(), listener);
		}
	}

	/**
	 * Returns false and leaves the list unchanged when an item with the same mId was already
	 * accepted. For example, adding ids 3, 8, 3 stores two items, and the third call returns
	 * false.
	 */
	public boolean addNewsAndTipsItem(NewsAndTipsItem item) {
		boolean newItemAdded = true;
		if (!itemDuplicationPreventMap.containsKey(item.mId)) {
			itemDuplicationPreventMap.put(item.mId, true);
			arNewsAndTipsItem.add(item);
		} else {
			newItemAdded = false;
		}

		return newItemAdded;
	}

	/**
	 * Out-of-range indices are ignored rather than thrown.
	 */
	public void removeNewsAndTipsItem(int iIndex) {
		if (iIndex >= 0 && iIndex < arNewsAndTipsItem.size()) {
			arNewsAndTipsItem.remove(iIndex);
		}
	}

	/**
	 * Both collections are cleared only when the list is non-empty; with an empty list the
	 * duplicate map is left as it is.
	 */
	public void removeAllNewsAndTipsItem() {
		if (arNewsAndTipsItem != null && arNewsAndTipsItem.size() > 0) {
			itemDuplicationPreventMap.clear();
			arNewsAndTipsItem.clear();
		}
	}

	/**
	 * Returns -1 only if the list is null, which cannot happen after the constructor has run.
	 */
	public int getNewsAndTipsItemListSize() {
		int iResult = -1;
		if (arNewsAndTipsItem != null) {
			iResult = arNewsAndTipsItem.size();
		}

		return iResult;
	}

	/**
	 * Returns null for an empty list; on a non-empty list, an out-of-range index throws from
	 * ArrayList.get.
	 */
	public NewsAndTipsItem getNewsAndTipsItem(int iIndex) {
		NewsAndTipsItem itemResult = null;
		if (arNewsAndTipsItem != null && arNewsAndTipsItem.size() > 0) {
			itemResult = arNewsAndTipsItem.get(iIndex);
		}

		return itemResult;
	}
	
	/**
	 * Returns the live list field itself, so changes made by the caller change the model.
	 */
	public ArrayList<NewsAndTipsItem> getNewsAndTipsItemList(){
		return arNewsAndTipsItem;
		
	}

	/**
	 * A null parameterMapList does nothing: no listener is notified and no file is written.
	 */
	public void setNewItems(boolean bIsThisForNewContents, int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList) {
		if (parameterMapList != null) {

			int iNewItemCount = parameterMapList.size();
			// If this is for only new contents, then all of the existing items
			// should be cleared.
			if (bIsThisForNewContents) {
				// The in-memory list and the cached JSON entries are both replaced by the new
				// contents.
				removeAllNewsAndTipsItem();
				mJsonArray = null;
				mItemIdIndexMap.clear();
			} else {
				// Normally, dummy item will be the last item, & it will be
				// placed to 'notify' scroll ending.
				if (getNewsAndTipsItemListSize() > 0) {
					// The trailing placeholder has PostType NONE and is dropped before new items
					// are appended after it.
					int lastItem = getNewsAndTipsItemListSize() - 1;
					NewsAndTipsItem tempItem = getNewsAndTipsItem(lastItem);
					// this is a dummy item, so it should be removed here.
					if (tempItem.mPostType == NoticeItem.PostType.NONE) {
						removeNewsAndTipsItem(lastItem);
					}
				}
			}

			int iItemId = -1;
			long createDateTime = 0L;
			if (mJsonArray == null) {
				mJsonArray = new JSONArray();
			}

			for (int i = 0; i < iNewItemCount; i++) {
				String strItemType = "";
				String strLinkType = "";
				String strItemTitle = "";
				String strItemBodyText = "";
				String strLinkUrl = "";
				String strImageUrl = "";
				String strViewType = "";
				// Mirrors the item for the cache. Missing keys are stored as "" or 0, except "id",
				// which is omitted when absent.
				JSONObject json = new JSONObject();
				Map<String, Object> tempParameterMap = parameterMapList.get(i);
				try {

					if (tempParameterMap.containsKey("id")) {
						iItemId = (Integer) tempParameterMap.get("id");
						json.put("id", iItemId);
					}
					if (tempParameterMap.containsKey("title")) {
						strItemTitle = (String) tempParameterMap.get("title");
						json.put("title", strItemTitle);
					} else {
						json.put("title", "");
					}
					if (tempParameterMap.containsKey("summary")) {
						strItemBodyText = (String) tempParameterMap.get("summary");
						json.put("summary", strItemBodyText);
					} else {
						json.put("summary", "");
					}
					// "location" takes priority over "contentType". Whichever is used is stored
					// under its own key, and readLocalCacheData checks them in the same order.
					if (tempParameterMap.containsKey("location")) {
						strLinkType = (String) tempParameterMap.get("location");
						json.put("location", strLinkType);
					} else {
						if (tempParameterMap.containsKey("contentType")) {
							strLinkType = (String) tempParameterMap.get("contentType");
							json.put("contentType", strLinkType);
						} else {
							json.put("contentType", "");
						}
					}
					if (tempParameterMap.containsKey("type")) {
						strItemType = (String) tempParameterMap.get("type");
						json.put("type", strItemType);
					} else {
						json.put("type", "");
					}
					if (tempParameterMap.containsKey("url")) {
						strLinkUrl = (String) tempParameterMap.get("url");
						json.put("url", strLinkUrl);
					} else {
						json.put("url", "");
					}
					if (tempParameterMap.containsKey("thumbnail")) {
						strImageUrl = (String) tempParameterMap.get("thumbnail");
						json.put("thumbnail", strImageUrl);
					} else {
						json.put("thumbnail", "");
					}
					if (tempParameterMap.containsKey("createDateTime")) {
						// The map value must be a Long; any other type throws ClassCastException,
						// which the JSONException handler does not catch.
						createDateTime = (Long) tempParameterMap.get("createDateTime");
						json.put("createDateTime", createDateTime);
					} else {
						json.put("createDateTime", 0);
					}
					if (tempParameterMap.containsKey("viewType")) {
						strViewType = (String) tempParameterMap.get("viewType");
						json.put("viewType", strViewType);
					} else {
						json.put("viewType", "");
					}

					// The JSON entry is cached only when the item was accepted; a duplicate id
					// changes neither the list nor the array.
					if (createItemModel(iItemId, strItemType, strLinkType, strItemTitle, strItemBodyText, strLinkUrl, strImageUrl, createDateTime, strViewType)) {

						// if it is the latest data, then previous data which
						// has same id should be removed first.
						if (mItemIdIndexMap.containsKey(iItemId)) {
							// Example: with {5:0, 7:1, 9:2} and new id 7, index 1 is removed, the
							// map becomes {5:0, 9:1}, and the new entry is appended at the end.
							int iTargetIndex = mItemIdIndexMap.get(iItemId);
							// The index comes from the last cache load. Removing shifts the later
							// entries down by one, so their stored indices are shifted as well.
							if (iTargetIndex >= 0 && mJsonArray.length() > iTargetIndex) {
								mJsonArray.remove(iTargetIndex);
								mItemIdIndexMap.remove(iItemId);
								for (Map.Entry<Integer, Integer> entry : mItemIdIndexMap.entrySet()) {
									if (entry.getValue() > iTargetIndex) {
										entry.setValue(entry.getValue() - 1);
									}
								}
							}
						}

						// The newest version of an item always goes to the end of the array; its
						// new index is not recorded in mItemIdIndexMap.
						mJsonArray.put(json);
					}

				} catch (JSONException e) {
				}
			}
			// Listeners are notified before the file write, so the refresh does not wait on disk
			// I/O.
			viewUpdate();
			_iTotalItemCount = getNewsAndTipsItemListSize();

			saveJsonArray();
		}
	}

	/**
	 * Matches by substring with a default for everything else: a type containing "NEWS" gives
	 * NEWS, otherwise TIP (so "" gives TIP); "EXTERNAL" gives EXTERNAL, otherwise INTERNAL;
	 * "INAPP" gives INAPP, otherwise BROWSER. Returns whether addNewsAndTipsItem accepted the
	 * item.
	 */
	private boolean createItemModel(int iItemId, String strItemType, String strLinkType, String strItemTitle, String strItemBodyText, String strLinkUrl, String strImageUrl, long createDateTime,
			String strViewType) {
		boolean isNewDataAdded = true;
		NoticeItem.PostType itemType = null;
		if (strItemType.indexOf("NEWS") >= 0) {
			itemType = NoticeItem.PostType.NEWS;
		} else {
			itemType = NoticeItem.PostType.TIP;
		}
		NoticeItem.ContentType linkType = null;
		if (strLinkType.indexOf("EXTERNAL") >= 0) {
			linkType = NoticeItem.ContentType.EXTERNAL;
		} else {
			linkType = NoticeItem.ContentType.INTERNAL;
		}

		NoticeItem.ViewType viewType = null;
		if (strViewType.indexOf("INAPP") >= 0) {
			viewType = NoticeItem.ViewType.INAPP;
		} else {
			viewType = NoticeItem.ViewType.BROWSER;
		}

		NewsAndTipsItem item = new NewsAndTipsItem(iItemId, itemType, linkType, strItemTitle, strItemBodyText, strLinkUrl, strImageUrl, createDateTime, viewType);
		isNewDataAdded = addNewsAndTipsItem(item);

		return isNewDataAdded;

	}

	/**
	 * Relies on idListenerMap being non-null, which the constructor guarantees.
	 */
	private void viewUpdate() {
		for (Integer key : idListenerMap.keySet()) {
			idListenerMap.get(key).viewUpdate();
		}
	}

	private void saveJsonArray() {
		// An empty array is not written, so a response with no items leaves the earlier cache file
		// intact.
		if (mJsonArray != null && mJsonArray.length() > 0) {
			try {
				File targetFile = new File(localCacheFilePath);
				// createNewFile is a no-op when the file exists; FileOutputStream then truncates
				// it, so the file holds only the current array.
				targetFile.createNewFile();

				FileOutputStream fos = new FileOutputStream(targetFile.getPath());
				OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF8");
				BufferedWriter output = new BufferedWriter(osw);
				output.write(mJsonArray.toString());
				output.close();
				osw.close();
				fos.close();

			} catch (UnsupportedEncodingException uee) {
				Log.e(TAG, "save exception ::: " + uee.getMessage());
			} catch (IOException ioe) {
				Log.e(TAG, "save exception ::: " + ioe.getMessage());
			} catch (Exception e) {
				Log.e(TAG, "save exception ::: " + e.getMessage());
			}
		}

	}

	/**
	 * Listeners are notified only when the cache text parsed as a JSON array.
	 */
	public void loadLocalCachedData() {
		boolean result = readLocalCacheData();

		if (result) {
			viewUpdate();
			_iTotalItemCount = getNewsAndTipsItemListSize();
		}
	}

	/**
	 * Any read failure is swallowed and leaves the builder empty, which makes the method return
	 * false. readLine drops line breaks, which does not affect JSON parsing of the concatenated
	 * text.
	 */
	private boolean readLocalCacheData() {
		BufferedReader in = null;
		String strFromFile = null;
		StringBuilder sbFileData = new StringBuilder();

		try {
			File targetFile = new File(localCacheFilePath);
			in = new BufferedReader(new InputStreamReader(new FileInputStream(targetFile), "UTF8"));

			while ((strFromFile = in.readLine()) != null) {
				sbFileData.append(strFromFile);
			}

			in.close();

		} catch (UnsupportedEncodingException uee) {
		} catch (IOException ioe) {
		} catch (Exception e) {
		}

		boolean bResult = false;
		if (sbFileData != null && sbFileData.length() > 0) {
			try {
				mJsonArray = null;

				// Replaces the in-memory array with the file contents, including entries whose
				// items are not rebuilt below.
				mJsonArray = new JSONArray(sbFileData.toString());
				if (mJsonArray != null && mJsonArray.length() > 0) {

					int id = 0;
					String type = "";
					String linkType = "";
					String title = "";
					String body = "";
					String url = "";
					String thumnail = "";
					long createDateTime = System.currentTimeMillis();
					String viewType = "";

					for (int i = 0; i < mJsonArray.length(); i++) {
						boolean isLocalThumbnailFileExist = false;
						JSONObject json = (JSONObject) mJsonArray.get(i);
						// Records the entry's position so setNewItems can later remove this cached
						// entry when the same id arrives from the server.
						mItemIdIndexMap.put(((Integer) (json.get("id"))).intValue(), i);

						if (json.has("id")) {
							id = (Integer) json.get("id");
						}
						if (json.has("type")) {
							type = (String) json.get("type");
						}
						if (json.has("location")) {
							linkType = (String) json.get("location");
						} else if (json.has("contentType")) {
							linkType = (String) json.get("contentType");
						}
						if (json.has("title")) {
							title = (String) json.get("title");
						}

						if (json.has("summary")) {
							body = (String) json.get("summary");
						}
						if (json.has("url")) {
							url = (String) json.get("url");
						}
						if (json.has("thumbnail")) {
							thumnail = (String) json.get("thumbnail");
							// Only the existence of the local file for this URL is checked; its
							// contents are not read.
							String localThumbnailFilePath = DataManager.getInstance().getLocalResourcePathFromUrl(thumnail, true);
							if (localThumbnailFilePath != null) {
								File file = new File(localThumbnailFilePath);
								if (file != null && file.exists()) {
									isLocalThumbnailFileExist = true;
								}
							}
						}

						if (json.has("createDateTime")) {
							Object time = json.get("createDateTime");
							// The JSON parser yields Integer for small numbers such as the stored
							// 0 and Long for larger epoch milliseconds; both are accepted.
							if (time instanceof Integer) {
								createDateTime = ((Integer) time).intValue();
							} else if (time instanceof Long) {
								createDateTime = (Long)time;
							}
						}
						if (json.has("viewType")) {
							viewType = (String) json.get("viewType");
						}

						// only items whose thumbnail is already cached locally are restored
						if (isLocalThumbnailFileExist) {
							// Duplicate ids are rejected by addNewsAndTipsItem; the return value
							// is not used here.
							createItemModel(id, type, linkType, title, body, url, thumnail, createDateTime, viewType);
						}
					}
				}
				// True once the text parses as an array, even if no item was restored because no
				// thumbnail exists locally.
				bResult = true;
			} catch (JSONException jsone) {

			}
		}

		return bResult;
	}
}
