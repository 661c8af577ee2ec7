/*
 * Holds the settings for one feedback's detail screen and runs its network calls. The constructor
 * stores type, sub type, parent id and product category. Then init picks the request types,
 * switching to the OS beta variants for sub type 2, and by type sets the title, composer open
 * type, delete message and flags. Each request method builds a parameter map and sends it through
 * ApiManager with this object as the listener. onServerResponse and onException turn the replies
 * into IHistoryDetailListener calls, and deinit stops pending requests from reporting back.
 */
package com.samsung.android.voc.history;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.RatePopup;
import com.samsung.android.voc.composer.ComposerFragmentOpenType;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.myproduct.data.ProductCategory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryDetailDataProvider implements VocEngine.IListener {
	/**
	 * Callbacks through which the provider reports results to its screen; all are called from the
	 * response handlers below.
	 */
	interface IHistoryDetailListener {
		void onDetailLoaded(List<Map<String, Object>> historyList);
		void onDeleted();
		void onException(int statusCode);
		void onNotFound();
	}

	private IHistoryDetailListener _listener = null;

	private int _type = 0;
	private int _subType = 0;

	private int _parentId = 0;
	/**
	 * Stays -1 until setVocId is called; nothing in this class reads it besides getVocId.
	 */
	private int _vocId = -1;

	/**
	 * Only set for sub type 2 with type 1 or 2; getAskArgument adds it to the composer arguments
	 * only when it is non-null.
	 */
	private String _feedbackType = null;
	private String _title = null;

	private ComposerFragmentOpenType _askType = null;

	private VocEngine.RequestType _listRequestType = null;
	private VocEngine.RequestType _downloadRequestType = null;
	private VocEngine.RequestType _deleteRequestType = null;

	private String _deleteMsg = null;

	private ProductCategory _productCategory = null;

	private boolean _hasAnswer = false;
	private boolean _hasFooter = false;
	/**
	 * Starts true and is cleared only by the default type case or setHasDelete; init never sets it
	 * back to true, so a false set after an error survives a later init from refresh.
	 */
	private boolean _hasDelete = true;

	public HistoryDetailDataProvider(IHistoryDetailListener listener, int type, int subType, int parentId, ProductCategory productCategory) {
		_listener = listener;
		_type = type;
		_subType = subType;
		_parentId = parentId;
		_productCategory = productCategory;

		init();
	}

	/**
	 * Can be called again, as refresh does, to reset the derived fields. It resets everything
	 * except _hasDelete, which only the default branch changes.
	 */
	public void init() {
		_listRequestType = VocEngine.RequestType.FEEDBACKS_DETAIL;
		_downloadRequestType = VocEngine.RequestType.FEEDBACKS_DETAIL_FILE;
		_deleteRequestType = VocEngine.RequestType.FEEDBACKS_REMOVE;

		// Sub type 2 is an OS beta feedback
		if (_subType == 2) {
			_listRequestType = VocEngine.RequestType.OS_BETA_FEEDBACK_DETAIL;
			_downloadRequestType = VocEngine.RequestType.OS_BETA_FEEDBACK_DETAIL_FILE;
			_deleteRequestType = VocEngine.RequestType.OS_BETA_FEEDBACK_REMOVE;
		}

		// Cleared first so a re-run of init for a type without a feedback type does not keep an
		// old value.
		_feedbackType = null;
		switch (_type) {
		case 1:
			_title = VocApplication.getVocApplication().getString(R.string.menu_suggestions);
			if (_subType == 2) {
				_askType = ComposerFragmentOpenType.OPINION;
				_feedbackType = "opinion";
			} else {
				_askType = ComposerFragmentOpenType.OPINION;
			}
			_deleteMsg = VocApplication.getVocApplication().getString(R.string.dialog_delete_sugestion);
			_hasAnswer = false;
			_hasFooter = true;
			break;
		case 2:
			_title = VocApplication.getVocApplication().getString(R.string.observation_type_name);
			if (_subType == 2) {
				_askType = ComposerFragmentOpenType.REPORT;
				_feedbackType = "error";
			} else {
				_askType = ComposerFragmentOpenType.REPORT;
			}
			_deleteMsg = VocApplication.getVocApplication().getString(R.string.dialog_delete_report);
			_hasAnswer = false;
			_hasFooter = true;
			break;
		case 3:
			_title = VocApplication.getVocApplication().getString(R.string.title_activity_ask);
			_askType = ComposerFragmentOpenType.ASK;
			_deleteMsg = VocApplication.getVocApplication().getString(R.string.dialog_delete_ask);
			_hasAnswer = false;
			_hasFooter = true;
			break;
		case 4:
			_title = VocApplication.getVocApplication().getString(R.string.internal_activity_name);
			_askType = ComposerFragmentOpenType.INTERNAL_VOC;
			_deleteMsg = VocApplication.getVocApplication().getString(R.string.delete_internal_voc_desc);
			_hasAnswer = false;
			_hasFooter = true;
			break;
		case 6:
			_title = VocApplication.getVocApplication().getString(R.string.retail_voc_title);
			_askType = ComposerFragmentOpenType.RETAIL_VOC;
			_deleteMsg = VocApplication.getVocApplication().getString(R.string.delete_retail_voc_desc);
			_hasAnswer = false;
			_hasFooter = true;
			break;
		// Any other type, such as 5, gets a fixed title, no composer type, no footer and no delete
		// option.
		default:
			_title = "Open Answer";
			_askType = null;
			_hasAnswer = false;
			_hasDelete = false;
			_hasFooter = false;
		}
	}

	/**
	 * Drops every request still queued with this object as listener, so no callback reaches a
	 * screen that has been torn down.
	 */
	void deinit() {
		ApiManager.getInstance().discardAllRequestsFrom(this);
	}

	/**
	 * Sends all three ids so the server can find one attachment; the reply goes to the
	 * FEEDBACKS_DETAIL_FILE branch of onServerResponse, or its OS beta variant.
	 */
	public void requestDownload(int id, int answerId, int fileId) {
		Map<String, Object> data = new HashMap<String, Object>();

		data.put("feedbackId", id);
		data.put("answerId", answerId);
		data.put("fileId", fileId);

		ApiManager.getInstance().request(this, _downloadRequestType, data);
	}

	public void requestDetail() {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("feedbackId", _parentId);

		ApiManager.getInstance().request(this, _listRequestType, data);
	}

	public void requestDelete() {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("feedbackId", _parentId);

		ApiManager.getInstance().request(this, _deleteRequestType, data);
	}

	/**
	 * A rating of 4 or 5 also lets RatePopup check whether to offer its popup; a 3 only sends the
	 * rating. The reply shows a toast in onServerResponse.
	 */
	public void requestEvaluation(int rate, String text) {
		if (rate >= 4) {
			RatePopup.checkStatus(RatePopup.PopupType.FEEDBACK);
		}

		Map<String, Object> data = new HashMap<String, Object>();
		data.put("rating", rate);
		data.put("ratingReason", text);
		data.put("feedbackId", _parentId);

		ApiManager.getInstance().request(this, VocEngine.RequestType.FEEDBACK_EVALUATION, data);
	}

	public boolean hasFooter() {
		return _hasFooter;
	}

	public boolean hasAnswer() {
		return _hasAnswer;
	}

	public void setHasAnswer(boolean hasAnswer) {
		_hasAnswer = hasAnswer;
	}

	public void setHasDelete(boolean hasDelete) {
		_hasDelete = hasDelete;
	}

	public boolean hasDelete() {
		return _hasDelete;
	}

	public String getDeleteMsg() {
		return _deleteMsg;
	}

	@Override
	public void onDownloadProgress(int tag, long current, long total) {
	}

	@Override
	public void onServerResponse(int tag, VocEngine.RequestType type, int statusCode, List<Map<String, Object>> listData) {
		switch (type) {
		case FEEDBACKS_DETAIL:
		case OS_BETA_FEEDBACK_DETAIL:
			// An empty or missing list is reported as status 0, which the screen shows as a
			// connection problem.
			if (listData == null || listData.size() == 0) {
				_listener.onException(0);
			} else {
				_listener.onDetailLoaded(listData);
			}
			break;
		case FEEDBACKS_REMOVE:
		case OS_BETA_FEEDBACK_REMOVE:
			_listener.onDeleted();
			break;
		case FEEDBACKS_DETAIL_FILE:
		case OS_BETA_FEEDBACK_DETAIL_FILE:
			if (listData != null && listData.size() > 0) {
				// Only the first map is read. When it has a "url", that address is opened in a
				// viewer; with no "url", nothing happens.
				Map<String, Object> map = listData.get(0);

				 if (map.containsKey("url")) {
					String value = (String) map.get("url");
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(value));
					// The activity is started from the application context, not from an activity,
					// and Android requires a new task in that case.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					VocApplication.getVocApplication().startActivity(intent);
				}
			} else {
				_listener.onException(0);
			}
			break;
		case FEEDBACK_EVALUATION:
			// The listener is cast to HistoryDetailFragment to reach its activity for the toast,
			// so evaluation replies rely on that listener type.
			FragmentActivity activity = ((HistoryDetailFragment) _listener).getActivity();

			if (activity != null) {
				Toast toastshow = Toast.makeText(activity, VocApplication.getVocApplication()
						.getResources().getString(R.string.review_sent_toast),
						Toast.LENGTH_SHORT);
				toastshow.show();
			}

			return;
		default:
			break;
		}
	}

	@Override
	public void onUploadProgress(int tag, long current, long total) {
	}

	@Override
	public void onException(int tag, VocEngine.RequestType type, int statusCode, int errorCode, String errorMsg) {
		Log.error("statusCode: " + statusCode + ", error: " + errorCode + ", " + errorMsg);

		// Either of these two server error codes is treated as the feedback no longer existing.
		// Any other code passes the HTTP status on, for the screen to show.
		if (errorCode == 4007 || errorCode == 4016) {
			_listener.onNotFound();
		} else {
			_listener.onException(statusCode);
		}
	}

	int getType() {
		return _type;
	}

	int getSubType() {
		return _subType;
	}

	public void setVocId(int vocId) {
		_vocId = vocId;
	}

	public int getVocId() {
		return _vocId;
	}

	/**
	 * Only type 3 entries can be rated.
	 */
	boolean isRateAllowed() {
		return _type == 3;
	}

	/**
	 * With no product category this is false. Phones, tablets and smartwatches always allow it,
	 * and any other category only for type 3; for example a category outside those three with type
	 * 1 gives false.
	 */
	boolean isAskAgainAllowed() {
		if (_productCategory != null) {
			switch (_productCategory) {
			case PHONE:
			case TABLET:
			case SMARTWATCH:
				return true;
			default:
				return _type == 3;
			}
		}
		return false;
	}

	public String getTitle() {
		return _title;
	}

	/**
	 * Builds the extras for the composer from the ordinal of the open type and the parent id.
	 * Non-mobile categories also get a subtitle, OS beta entries a beta project id, and suggestion
	 * or error entries a feedback type.
	 */
	public Bundle getAskArgument() {
		Bundle args = new Bundle();
		args.putInt("FragmentOpenType", _askType.ordinal());
		args.putInt("parentId", _parentId);

		if (_productCategory != null) {
			args.putString("productCategory", _productCategory.name());
			if (!_productCategory.isMobileDevice()) {
				args.putString("SubTitle", VocApplication.getVocApplication().getString(R.string.title_activity_ask));
			}
		}

		if (_subType == 2) {
			OsBetaData osBetaData = ((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).getBetaData();
			// Falls back to -1 when no beta configuration is loaded, so the key is always present
			// for sub type 2.
			int betaProjectId = -1;
			if (osBetaData != null) {
				betaProjectId = osBetaData.getProjectId();
			}
			args.putInt("betaProjectId", betaProjectId);
		}

		if (_feedbackType != null) {
			args.putString("feedbackType", _feedbackType);
		}
		return args;
	}
}
