/*
 * Stores web-view page content in the tb_content table and reads it back, one row per tag, with an
 * isDefault flag that separates built-in default rows from downloaded ones. The batch
 * insertContent merges incoming pages: for each page it looks up the non-default row with the same
 * tag, inserts when none exists, and otherwise updates it. The two terms-of-use tags are replaced
 * only when the incoming last-modified date is newer, and a replacement also sets two preference
 * flags. Reads build their filter with buildQueryByType and map rows with readContentByCursor, and
 * getContentMap and findContentByType can fall back to the default TOU_CONCIERGE row. Only the
 * batch merge is serialized on lockObject.
 */
package br.org.elmetec.butler.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import br.org.elmetec.butler.communication.model.enums.WebViewTag;
import br.org.elmetec.butler.communication.model.response.content.WebViewPage;
import br.org.elmetec.butler.model.ContentDb;
import br.org.elmetec.butler.parser.CommunicationParser;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.SharedPreferenceManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains data access methods for ContentDb
 */
public class ContentDAO{

	/**
	 * Opened writable in either constructor and used by every method of the instance.
	 */
	private SQLiteDatabase mDatabase;

	/**
	 * Taken only by the batch insert, so two batches on one instance cannot interleave their
	 * lookup-then-insert steps; the other methods run without it.
	 */
	private final Object lockObject = new Object();

	public ContentDAO(Context context){
		mDatabase = new ButlerDatabaseHelper(context).getWritableDatabase();
	}

	public ContentDAO(){
		mDatabase = new ButlerDatabaseHelper().getWritableDatabase();
	}

	/**
	 * Writes one row without checking whether the tag already exists, so repeated calls create
	 * duplicates; returns the new row id, or -1 when SQLiteDatabase.insert fails.
	 */
	public long insertContent(ContentDb contentDb){
		ContentValues values = new ContentValues();

		values.put("tag", contentDb.getWebViewTag().toString());
		values.put("banner", contentDb.getBanner());
		values.put("mobilePageLastModified", contentDb.getMobilePageLastModified());
		values.put("mobilePage", contentDb.getMobilePage());
		values.put("descriptor", contentDb.getWebViewDescriptor());

		// The flag is stored as 1 or 0, which is what the isDefault filters in this class compare
		// against.
		if(contentDb.isDefault()){
			values.put("isDefault", 1);
		}
		else{
			values.put("isDefault", 0);
		}

		return mDatabase.insert("tb_content", null, values);
	}

	/**
	 * Returns only the number of inserted rows; updates are counted but only logged. Null entries
	 * in the list are skipped.
	 */
	public long insertContent(List<WebViewPage> webViewList){

		synchronized (lockObject){

			LogButler.print("------------init");

			Date oldDate;
			Date newDate;
			long rowInserted = 0;
			long rowUpdated = 0;
			long returnInsertRow;

			for(final WebViewPage webViewPage : webViewList){
				if(webViewPage != null){

					final ContentDb contentDb = CommunicationParser.parseToContentDb(webViewPage);
					// Enum valueOf throws IllegalArgumentException if the tag's toString does not
					// match a constant name.
					final WebViewTag tag = WebViewTag.valueOf(contentDb.getWebViewTag().toString());
					final String lastModified = contentDb.getMobilePageLastModified();

					LogButler.print("Content - " + webViewPage);

					// Reset for each page so that dates from the previous page cannot leak into
					// this comparison.
					newDate = null;
					oldDate = null;

					if( ! TextUtils.isEmpty(lastModified)){
						newDate =  DateUtil.parse(lastModified, DateUtil.TypeFormatDate.DATE_AND_TIME);
					}

					// findDefault is false, so only a non-default row counts as existing; when
					// only a default row exists, a new non-default row is inserted beside it.
					ContentDb dbContent  = findContentByType(tag, false);

					if(dbContent!=null){

						String lasModifieldDb = dbContent.getMobilePageLastModified();

						if( ! TextUtils.isEmpty(lasModifieldDb)){
							oldDate =  DateUtil.parse(lasModifieldDb, DateUtil.TypeFormatDate.DATE_AND_TIME);
						}
					}

					if(dbContent == null){
						LogButler.print("The content does not exists on database. Then it will be saved ");

						returnInsertRow = insertContent(contentDb);

						if(returnInsertRow != -1){
							rowInserted++;
						}
					}else{

						if(contentDb.getWebViewTag().toString().equals(WebViewTag.TOU_CONCIERGE.toString())
								|| contentDb.getWebViewTag().toString().equals(WebViewTag.TOU_SAMSUNG.toString())){

							// Since && binds tighter than ||, this reads as: both dates present
							// and the incoming one later, or no stored date but an incoming one.
							// Equal dates, or a missing incoming date, leave the row untouched.
							if(newDate != null && oldDate != null && newDate.after(oldDate) || (oldDate == null && newDate != null)){

								rowUpdated = updateContent(contentDb, rowUpdated);
								// Set whenever the date test passes, even if the update matched no
								// row.
								SharedPreferenceManager.getInstance().setShowTermsOfUse(true);
								SharedPreferenceManager.getInstance().setNeedReloadTermsOfUse(true);
							}


						}else{
							// Pages with any other tag overwrite the stored row without comparing
							// dates.
							rowUpdated = updateContent(contentDb, rowUpdated);
						}

					}
				}
			}

			LogButler.print("RowInserted = +" + rowInserted + " rowUpdated = " + rowUpdated);
			LogButler.print("------------End");

			return rowInserted ;

		}

	}

	/**
	 * Updates the non-default rows with the page's tag and returns rowUpdated plus one if any row
	 * changed, so several matching rows still add only one.
	 */
	private long updateContent(ContentDb contentDb, long rowUpdated){

		int affectedRows;

		LogButler.print("The content will be updated");

		final String selection =
				"tag" + " = ? " +
				" AND " + "isDefault" + " = " + 0;

		affectedRows = updateContentDb(contentDb, selection, new String[]{contentDb.getWebViewTag().toString()});

		if(affectedRows != 0){
			rowUpdated++;
		}

		return rowUpdated;
	}

	/**
	 * Only the four content columns are written; tag and isDefault are kept, so the row stays
	 * matched by later lookups.
	 */
	private int updateContentDb(ContentDb contentDb, String selectionStatement, String[] selectionArgs){

		ContentValues values = new ContentValues();
		values.put("mobilePage", contentDb.getMobilePage());
		values.put("mobilePageLastModified", contentDb.getMobilePageLastModified());
		values.put("banner", contentDb.getBanner());
		values.put("descriptor", contentDb.getWebViewDescriptor());

		return mDatabase.update(
				"tb_content",
				values,
				selectionStatement,
				selectionArgs);
	}

	/**
	 * Maps every non-default row by tag; when several rows share a tag, the one read last wins. If
	 * no TOU_CONCIERGE entry results, the default TOU_CONCIERGE row is added instead.
	 */
	public Map<WebViewTag, WebViewPage> getContentMap(){

		final Map<WebViewTag, WebViewPage> contentMap = new HashMap<>();

		Cursor cursor = mDatabase.query("tb_content",
				null,
				"isDefault = 0",
				null, null, null, null);
		while(cursor.moveToNext()){
			// closeCursor is false because the loop still needs the cursor for the next row.
			buildContentMap(contentMap, cursor, false);
		}

		if(!cursor.isClosed()){
			cursor.close();
		}

		if(contentMap.get(WebViewTag.TOU_CONCIERGE) == null){

			final String selectionStatement = buildQueryByType(WebViewTag.TOU_CONCIERGE, true);

			cursor = mDatabase.query(
					"tb_content",
					null,
					selectionStatement,
					new String[]{WebViewTag.TOU_CONCIERGE.toString()},
					null,
					null,
					null
			);

			if(cursor.moveToFirst()){
				buildContentMap(contentMap, cursor, false);
			}
		}

		// Closes whichever cursor is current: the fallback query's, or the first one again when no
		// fallback ran.
		cursor.close();

		return contentMap;
	}

	private void buildContentMap(Map<WebViewTag, WebViewPage> contentMap, Cursor cursor, boolean closeCursor){

		final ContentDb contentDb = readContentByCursor(cursor, closeCursor);
		final WebViewPage webViewPage = CommunicationParser.parseToWebView(contentDb);

		contentMap.put(contentDb.getWebViewTag(), webViewPage);
	}

	/**
	 * Returns the first non-default row for the tag. Only when findDefault is true and the tag is
	 * TOU_CONCIERGE does a miss fall back to the default row; any other miss returns null.
	 */
	public ContentDb findContentByType(WebViewTag webViewTag, boolean findDefault){

		ContentDb contentDb;

		final String selectionStatement = buildQueryByType(webViewTag, false);

		Cursor cursor = mDatabase.query("tb_content",
				null,
				selectionStatement,
				new String[]{webViewTag.toString()}, null, null, null);

		if(cursor.moveToFirst()){
			// readContentByCursor closes the cursor here because closeCursor is true.
			contentDb = readContentByCursor(cursor, true);
		}else{
			if(findDefault && webViewTag == WebViewTag.TOU_CONCIERGE){
				contentDb = findDefaultTermsOfUse(cursor);
			}else{
				contentDb = null;
			}
		}

		cursor.close();

		return contentDb;
	}

	/**
	 * Closes the cursor it was given, since the name is then reused for a new query, and returns
	 * the default TOU_CONCIERGE row or null.
	 */
	private ContentDb findDefaultTermsOfUse(Cursor cursor){

		ContentDb contentDb;

		cursor.close();

		final String selectionStatement = buildQueryByType(WebViewTag.TOU_CONCIERGE, true);

		cursor = mDatabase.query("tb_content",
				null,
				selectionStatement,
				new String[]{WebViewTag.TOU_CONCIERGE.toString()}, null, null, null);

		if(cursor.moveToFirst()){
			contentDb = readContentByCursor(cursor, true);
		}else{
			contentDb = null;
		}

		cursor.close();

		return contentDb;


	}

	/**
	 * Yields "isDefault = 1 AND tag = ? " when defaultValue is true, else the same with 0; the tag
	 * is left as a placeholder so callers pass it as a selection argument.
	 */
	private String buildQueryByType(WebViewTag webViewTag, boolean defaultValue){

		final StringBuilder selectionStatement = new StringBuilder();

		selectionStatement.append("isDefault");
		selectionStatement.append(" = ");

		if(defaultValue){
			selectionStatement.append(1);
		}else{
			selectionStatement.append(0);
		}

		selectionStatement.append(" AND ").append("tag").append(" = ? ");


		return selectionStatement.toString();
	}

	/**
	 * Maps the row at the cursor's current position, so the caller must have moved it onto a row
	 * first; closes the cursor only when closeCursor is true.
	 */
	private ContentDb readContentByCursor(Cursor cursor, boolean closeCursor){

		final ContentDb contentDb = new ContentDb();

		final int cColBanner = cursor.getColumnIndex("banner");
		final int cColMobilePage = cursor.getColumnIndex("mobilePage");
		final int cColMobilePageLastModified = cursor.getColumnIndex("mobilePageLastModified");
		final int cColIsDefault = cursor.getColumnIndex("isDefault");
		final int cColTag = cursor.getColumnIndex("tag");
		final int cColDescriptor = cursor.getColumnIndex("descriptor");

		final String banner = cursor.getString(cColBanner);
		final String mobilePage = cursor.getString(cColMobilePage);
		final String mobilePageModified = cursor.getString(cColMobilePageLastModified);
		final String descriptor = cursor.getString(cColDescriptor);

		// Throws if the stored tag text is not an enum constant name.
		WebViewTag webViewTag = WebViewTag.valueOf(cursor.getString(cColTag));
		// Any stored value other than 1 is read as not default.
		boolean isDefault = (cursor.getInt(cColIsDefault) == 1);

		contentDb.setMobilePageLastModified(mobilePageModified);
		contentDb.setMobilePage(mobilePage);
		contentDb.setBanner(banner);
		contentDb.setWebViewTag(webViewTag);
		contentDb.setDefault(isDefault);
		contentDb.setWebViewDescriptor(descriptor);

		if(!cursor.isClosed() && closeCursor){
			cursor.close();
		}

		return contentDb;

	}

}
