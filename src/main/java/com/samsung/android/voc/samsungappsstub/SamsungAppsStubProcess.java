/*
 * Runs update checks against the store's stub endpoint, one background task per request, and
 * reports each outcome to a listener. checkUpdate numbers the request with a synchronized counter
 * and builds the query URL through UpdateCheckRequestFactory. It then starts an UpdateCheckTask
 * and records it in the tasks map under that number, which it also returns so callers can match
 * callbacks. A task removes itself from the map when it finishes or is cancelled, and cancelAll
 * cancels every recorded task. A successful body is parsed as XML for a result code and a version
 * name before it reaches the listener.
 */
package com.samsung.android.voc.samsungappsstub;

import android.content.Context;
import android.util.Log;

import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.samsungappsstub.constant.RequestType;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 
 * This is SamsungApps Update Check Client Helper Class. Sends an update check
 * request to SamsungApps server with Package Name. Caller should implements
 * ISamsungAppsProcessListener.
 * 
 */
public class SamsungAppsStubProcess {
	private static final String _TAG = SamsungAppsStubProcess.class.getSimpleName();

	// Transaction ID ( Seq number )
	protected volatile int _baseTransactionId = 0;
	// Application's context
	private Context _context;
	// Receives the update check results.
	private ISamsungAppsProcessListener _listener;

	/**
	 * Live tasks keyed by transaction ID; entries are added right after execute() and removed in
	 * onPostExecute or onCancelled, which AsyncTask runs on the main thread.
	 */
	private final HashMap<Integer, UpdateCheckTask> tasks = new HashMap<>();

	public SamsungAppsStubProcess(Context ctx, ISamsungAppsProcessListener listener) {
		_context = ctx;
		_listener = listener;
	}

	/**
	 * Sends an update check request to SamsungApps server.
	 * 
	 * @param packageName package to check
	 * @return Transaction ID ( Seq number )
	 */
	public int checkUpdate(String packageName) {
		// IDs start at 0 and go up by one per request, shared across both checkUpdate overloads.
		int nextTransactionId = getNextTransactionId(); // Transaction id //seq.

		UpdateCheckTask task = new UpdateCheckTask(nextTransactionId,
				UpdateCheckRequestFactory.createUrlQueryStrings(_context, RequestType.UPDATE_CHECK, packageName));
		task.execute();
		tasks.put(nextTransactionId, task);

		return nextTransactionId;
	}

	/**
	 * Same flow as checkUpdate(String), except that the versionCode sent to the server is the
	 * given value rather than the installed package's.
	 */
	public int checkUpdate(String packageName, int versionCode) {
		int nextTransactionId = getNextTransactionId(); // Transaction id //seq.

		UpdateCheckTask task = new UpdateCheckTask(nextTransactionId,
				UpdateCheckRequestFactory.createUrlQueryStrings(_context, RequestType.UPDATE_CHECK_WITH_VERSION_CODE,
						packageName, versionCode));
		task.execute();
		tasks.put(nextTransactionId, task);
		return nextTransactionId;
	}

	public void cancelAll() {
		// cancel(true) may interrupt the background thread; each task's onCancelled later calls
		// remove, which does nothing once the map has been cleared below.
		for(UpdateCheckTask task: tasks.values()) {
			task.cancel(true);
		}
		tasks.clear();
	}

	// Transaction ID ( Seq number )
	private synchronized int getNextTransactionId() {
		// Post-increment returns the current value, so the first call yields 0 and the next 1;
		// synchronized stops two concurrent callers from getting the same ID.
		return _baseTransactionId++;
	}

	protected class UpdateCheckTask extends StubCheckTask {

		UpdateCheckTask(int transactionId, String url) {
			super(transactionId, url);
		}

		/**
		 * Network availability is checked before the URL is opened; with no network the task ends
		 * with status 12 and never connects.
		 */
		@Override
		protected Void doInBackground(Void... voids) {
			_succeeded = false;

			if (!NetworkUtil.isNetworkAvailable(_context)) {
				_statusCode = 12;
				return null;
			}

			return super.doInBackground(voids);
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			// When there is no listener, or the task was cancelled, the result is dropped, but the
			// entry is still removed so finished tasks do not stay in the map.
			if (_listener == null || isCancelled()) {
				tasks.remove(_transactionId);
				return;
			}

			if (_succeeded) {
				Log.d(_TAG, "onStubResponse " + _statusCode);
				Log.d(_TAG, "body=" + _response);
				// The body is parsed twice, once for resultCode and once for versionName; each
				// parse falls back to 0 or "" instead of throwing, so this callback still fires
				// for an unexpected body.
				_listener.onStubResponse(_transactionId, RequestType.UPDATE_CHECK, _statusCode, xmlParseForUpdateCheck(_response), parseVersionName(_response));
			} else {
				Log.d(_TAG, "onException " + _statusCode);
				// On this path _statusCode is one of the task's own codes 11, 12 or 13, and
				// _response was never assigned, so the listener receives a null message.
				_listener.onStubException(_transactionId, RequestType.UPDATE_CHECK, _statusCode, _response);
			}

			tasks.remove(_transactionId);
		}

		@Override
		protected void onCancelled() {
			if (_listener != null) {
				_listener.onStubCancelled();
			}
			super.onCancelled();
			// A cancelled task gets onCancelled instead of onPostExecute, so its entry must be
			// dropped here too.
			tasks.remove(_transactionId);
		}
	}

	// Data Parser ( result code - Update version or Already latest ver.)
	private int xmlParseForUpdateCheck(final String content) {
		try {
			/** Handling XML */
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try {
				// Forbidding DOCTYPE declarations stops the parser from handling inline DTDs and
				// entity declarations; a parser without this feature carries on without it.
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException ignored) {
				// Parser does not support this feature
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(new InputSource(new ByteArrayInputStream(content.getBytes("utf-8"))));

			/** Parsing XML Specific Tags */
			Element e = document.getDocumentElement();
			NodeList childList = e.getChildNodes();

			// Scans one level below the root and parses the first child node whose parent is named
			// resultCode; for example, <root><resultCode>2</resultCode></root> returns 2.
			for (int i = 0; i < childList.getLength(); i++) {
				Node node = childList.item(i);
				NodeList list = node.getChildNodes();

				if (list.getLength() > 0) {
					for (int j = 0; j < list.getLength(); j++) {
						Node child = list.item(j);
						// result
						if (child.getParentNode().getNodeName().equals("resultCode")) {
							// A non-numeric value throws NumberFormatException, which is caught
							// below, so the method returns 0.
							return Integer.parseInt(child.getTextContent());
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e(_TAG, e.getMessage(), e);
		}
		// 0 is also the result when no non-empty resultCode element exists directly under the
		// root, or when the body is null or not XML.
		return 0;
	}

	private static String parseVersionName(String contents) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try {
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException ignored) {
				// Parser does not support this feature
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder
					.parse(new InputSource(new ByteArrayInputStream(contents.getBytes(StandardCharsets.UTF_8))));

			Element root = doc.getDocumentElement();
			NodeList childNodes = root.getChildNodes();

			// Only direct element children of the root are checked, so a versionName nested deeper
			// is not found and "" is returned.
			for(int index = 0; index < childNodes.getLength(); ++index) {
				Node node = childNodes.item(index);

				if (node.getNodeType() == Node.ELEMENT_NODE) {
					if("versionName".equals(node.getNodeName())) {
						// getTextContent joins all text under the element;
						// <versionName>1.2</versionName> yields "1.2".
						return node.getTextContent();
					}
				}
			}
		} catch (Exception e) {
			Log.e(_TAG, "parseVersionName:" + e);
		}

		return "";
	}

	/** listener interface */
	public interface ISamsungAppsProcessListener {

		/**
		 * httpStatusCode is a status from 200 to 499 whose body was read; resultCode and
		 * versionName come from that body, defaulting to 0 and "".
		 */
		void onStubResponse(int transactionId, RequestType requestType, int httpStatusCode, int resultCode, String versionName);

		/**
		 * reasonCode is a code set by the task itself (11, 12 or 13) rather than an HTTP status.
		 */
		void onStubException(int transactionId, RequestType requestType, int reasonCode, String message);

		/**
		 * Called once per cancelled task, without that task's transaction ID.
		 */
		void onStubCancelled();
	}

}
