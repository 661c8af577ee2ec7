/*
 * Shows one FAQ document in a fragment: its header title, an HTML description in a web view,
 * settings buttons and a list of expandable step answers. onCreateView reads the document id from
 * the arguments and either renders a FAQ document the engine already holds or sends a CARD request
 * through requestContents. The reply comes back through onServerResponse, which stores the
 * documents in the engine and renders, or through onException, which shows an error text.
 * loadContents passes each of the document's action links to initializeActionLink, which adds a
 * settings button or, through addAnswer, one answer item per matching step document.
 */
package com.samsung.android.voc;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.samsung.android.voc.engine.CategoryDocument;
import com.samsung.android.voc.engine.FAQDocument;
import com.samsung.android.voc.engine.StepDocument;
import com.samsung.android.voc.engine.VocEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.widget.VocWebView;

public class FAQFragment extends FragmentBase {
	/**
	 * Per-index string cache in a static array, so all instances share it; each slot is filled on
	 * first use, interned and then reused.
	 */
	public static final String[] _decodedStrings = new String[17];
	/**
	 * One-slot cache used only by the answer buttons built in addAnswer.
	 */
	private static final String[] _answerButtonStrings = new String[1];
	private static final String _TAG = FAQFragment.class.getSimpleName();
	
	protected View _rootView;
	/**
	 * Document id read from the arguments; onServerResponse uses it to find the FAQ document after
	 * the engine stores new documents.
	 */
	protected int _id;
	/**
	 * Set from the FAQ document's parent id in loadContents, then used to look up the category
	 * whose title becomes _title.
	 */
	protected int _categoryId;
	
	/**
	 * Holds the settings buttons that initializeActionLink adds; it is made visible only once the
	 * description page starts loading and has at least one child.
	 */
	protected ViewGroup _buttonLayout;
	/**
	 * Holds the answer items built by addAnswer; a child's position gives its displayed number.
	 */
	protected ViewGroup _answerListLayout;
	
	protected TextView _emptyTextView;
	
	// Restores an obfuscated string by XOR with a repeating key.
	static char[] decode(char[] data, char[] key) {
		// The key index wraps around, so data of length 5 with a key of length 2 uses key
		// positions 0, 1, 0, 1, 0. The array is changed in place and the same array is returned.
		int keyIndex = 0;
		for(int index = 0; index < data.length; index++) {
			data[index] = (char) (key[keyIndex] ^ data[index]);
			keyIndex++;
			if(keyIndex >= key.length) {
				keyIndex = 0;
			}
		}
		return data;
	}

	@Override
	public void updateActionBar() {
		// Without an action bar the method returns before super.updateActionBar, so the base
		// update is skipped as well.
		ActionBar actionBar = _mainActivity.getSupportActionBar();
		if(actionBar != null) {
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP);
		} else {
			return;
		}
		
		super.updateActionBar();
	}

	protected ScrollView _faqScrollView;
	protected ViewGroup _progressLayout;
	protected TextView _openWifiConfigTextView;
	
	/**
	 * Builds one expandable answer item from a step document and appends it to _answerListLayout.
	 * Its number is the child count before the append, so the first answer shows 1 and the third
	 * shows 3.
	 */
	protected void addAnswer(final StepDocument stepDocument) {
		String serviceName = _decodedStrings[15];
		if(serviceName == null) {
			serviceName = new String(decode("".toCharArray(), new char[]{})).intern();
			_decodedStrings[15] = serviceName;
		}
		// The slot-15 string is the service name whose result is cast to LayoutInflater.
		LayoutInflater layoutInflater = (LayoutInflater) _mainActivity.getSystemService(serviceName);
		final ViewGroup layout = (ViewGroup) layoutInflater.inflate(R.layout.listitem_answer, _answerListLayout, false);
		View delimiter = layout.findViewById(R.id.delimiter);
		// Only the first item hides its delimiter, so delimiters appear between items and never
		// above the first.
		if(_answerListLayout.getChildCount() == 0) {
			delimiter.setVisibility(View.GONE);
		}
		
		int answerIndex = _answerListLayout.getChildCount();
		String title = stepDocument.getTitle();
		if(title == null  || title.length() == 0) {
			// With two answers already listed, an untitled step gets the prefix string followed by
			// 3.
			title = _mainActivity.getString(R.string.faq_answer_title_prefix) + (answerIndex + 1);
		}
		
		String description = stepDocument.getDescription();
		if(description == null || description.length() == 0) {
			description = _mainActivity.getString(R.string.faq_document_document_description);
		}
		
		int colorId = _mainActivity.getResources().getColor(R.color.b);
		TextView titleTextView = (TextView) layout.findViewById(R.id.titleTextView);
		String titleInfix = _decodedStrings[16];
		if(titleInfix == null) {
			titleInfix = new String(decode("".toCharArray(), new char[]{})).intern();
			_decodedStrings[16] = titleInfix;
		}
		// Concatenating the Spanned from Html.fromHtml calls its toString, so the title's tags are
		// parsed but any styling is dropped.
		titleTextView.setText((answerIndex + 1) + titleInfix + Html.fromHtml(title));
		
		final VocWebView descriptionWebView = (VocWebView) layout.findViewById(R.id.descriptionWebView);
		descriptionWebView.setWebViewClient(
			new WebViewClient() {
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
				}
				
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Every link clicked in the description goes to performActionLink; returning
					// true keeps the web view from navigating itself.
					performActionLink(url);
					
					return true;
				}
			}
		);
		descriptionWebView.loadPartialData(_engine.getDataPath(), description);
		
		final ImageView openImageView = (ImageView) layout.findViewById(R.id.openImageView);
		openImageView.setColorFilter(colorId);
		
		layout.setOnClickListener(
			new View.OnClickListener()
			{
				@Override
				public void onClick(View view) {
					// Expanding or collapsing an answer logs interaction 1, while button clicks
					// log 0.
					addLogForInteraction(1);
					
					View contentsLayout = layout.findViewById(R.id.contentsLayout);
					// This gives accordion behaviour: opening an item first collapses every item,
					// this one included, and then shows only this one.
					if(contentsLayout.getVisibility() == View.GONE) {
						// Collapse every answer before expanding this one.
						for(int index = 0; index < _answerListLayout.getChildCount(); index++) {
							try {
								ViewGroup answerLayout = (ViewGroup) _answerListLayout.getChildAt(index);
								View tempContentsLayout = answerLayout.findViewById(R.id.contentsLayout);
								ImageView tempOpenImageView = (ImageView) answerLayout.findViewById(R.id.openImageView);
								// Separate catches let an item that lacks one of the two views
								// still have the other one reset.
								try {
									tempContentsLayout.setVisibility(View.GONE);
								} catch(NullPointerException exception) {}
								
								try {
									tempOpenImageView.setImageResource(R.drawable.tw_expander_open_mtrl_alpha);
								} catch(NullPointerException exception) {}
							} catch(NullPointerException exception) {
								continue;
							}
						}
						
						// The target is the item's top plus the web view's height, measured before
						// the contents become visible: an item at y 400 with a 300-pixel web view
						// gives 700.
						int height = (int)layout.getY() + descriptionWebView.getHeight();
						
						// The scroll position is captured before the expansion changes the layout.
						final int curScrollY = _faqScrollView.getScrollY();
						
						Display display = _mainActivity.getWindowManager().getDefaultDisplay();
						Point size = new Point();
						display.getSize(size);
						
						contentsLayout.setVisibility(View.VISIBLE);
						_mainActivity.expandAnimation(openImageView);

						final int mTargetScrollY    = height;
						final int mStartCurrentX    = curScrollY;
						
						// Runs 100 ms later and scrolls only downward: with a target of 700 it
						// scrolls from 500 but stays put at 800.
						_handler.postDelayed(
							new Runnable() {
								@Override
								public void run()
								{
									if(mTargetScrollY > mStartCurrentX) {
										_faqScrollView.smoothScrollTo(0, mTargetScrollY);
									}
								}
							},
							100
						);
					} else {
						contentsLayout.setVisibility(View.GONE);
						_mainActivity.collapseAnimation(openImageView);
					}
				}
			}
		);
		
		ViewGroup buttonLayout = (ViewGroup) layout.findViewById(R.id.buttonLayout);
		List<StepDocument.Answer> answerList = stepDocument.getAnswerList();
		// Adds one button per answer, labelled go_to_settings when the answer has no action title.
		for(int index = 0; index < answerList.size(); index++) {
			final StepDocument.Answer answer = answerList.get(index);
			
			Button button = (Button) layoutInflater.inflate(R.layout.view_faq_setting_button, buttonLayout, false);
			String string = answer.getActionTitle();
			if(string == null || string.length() == 0) {
				string = _mainActivity.getString(R.string.go_to_settings);
			}
			
			button.setText(string);
			button.setOnClickListener(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View view) {
						addLogForInteraction(0);
						
						// When the action description is null, a null query goes to
						// getUriStringWithQuery. Otherwise the query is the cached prefix plus the
						// URL-encoded description.
						String link = answer.getActionLink();
						String actionDescription = answer.getActionDescription();
						String query = null;
						if(actionDescription != null) {
							String queryPrefix = _answerButtonStrings[0];
							if(queryPrefix == null) {
								queryPrefix = new String(decode("".toCharArray(), new char[]{})).intern();
								_answerButtonStrings[0] = queryPrefix;
							}
							query = queryPrefix + Utility.urlEncode(actionDescription);
						}
						String uriStringWithQuery = Utility.getUriStringWithQuery(link, query);
						performActionLink(uriStringWithQuery);
						
						// The additional link is performed after the main link, so one click can
						// start two actions. A null additional link is passed on as it is.
						String additionalLink = answer.getAdditionalLink();
						performActionLink(additionalLink);
					}
				}
			);
			
			buttonLayout.addView(button);
		}
		
		_answerListLayout.addView(layout);
	}
	
	/**
	 * Only links whose scheme equals slot 10 do anything. Host slot 12 adds a settings button that
	 * fires the whole link. Host slot 11 with path slot 14 adds the step document named by the
	 * slot-0 query parameter as an answer. Every other link is ignored.
	 */
	protected void initializeActionLink(final String actionLink) {
		if(actionLink == null || actionLink.length() == 0) {
			return;
		}
		
		// Parsing action link.
		Uri uri;
		try {
			// A null link has already returned above, so parse receives only a non-empty trimmed
			// string.
			uri = Uri.parse(actionLink.trim());
		} catch(NullPointerException exception) {
			Log.e(_TAG, exception.getMessage(), exception);
			
			return;
		}
		
		// Calling getClass on a null uri throws, which makes the method return.
		try {
			uri.getClass();
		} catch(NullPointerException exception) {
			return;
		}
		
		String scheme = uri.getScheme();
		String host = uri.getHost();
		String path = uri.getPath();
		// Drops the leading slash, so "/x" becomes "x". A path of just "/" keeps its slash and
		// cannot match a one-word path.
		if(path != null && path.length() > 1) {
			path = path.substring(1);
		}
		
		// A link without a scheme logs the slot-8 message and adds nothing.
		try {
			scheme.getClass();
		} catch(NullPointerException exception) {
			String logMessage = _decodedStrings[8];
			if(logMessage == null) {
				logMessage = new String(decode("".toCharArray(), new char[]{})).intern();
				_decodedStrings[8] = logMessage;
			}
			Log.e(_TAG, logMessage);
			return;
		}
		if(host == null) {
			String logMessage = _decodedStrings[9];
			if(logMessage == null) {
				logMessage = new String(decode("".toCharArray(), new char[]{})).intern();
				_decodedStrings[9] = logMessage;
			}
			Log.e(_TAG, logMessage);
			return;
		}
		
		// A value of -1 marks an unrecognised scheme; it leaves hostCase at -1, so the final
		// switch adds nothing.
		int schemeCase = -1;
		String expectedScheme = _decodedStrings[10];
		if(expectedScheme == null) {
			expectedScheme = new String(decode("".toCharArray(), new char[]{})).intern();
			_decodedStrings[10] = expectedScheme;
		}
		if(scheme.equals(expectedScheme)) {
			schemeCase = 0;
		}
		
		int hostCase = -1;
		switch(schemeCase) {
			case 0: {
				String answerHost = _decodedStrings[11];
				if(answerHost == null) {
					answerHost = new String(decode("".toCharArray(), new char[]{})).intern();
					_decodedStrings[11] = answerHost;
				}
				String buttonHost = _decodedStrings[12];
				if(buttonHost == null) {
					buttonHost = new String(decode("".toCharArray(), new char[]{})).intern();
					_decodedStrings[12] = buttonHost;
				}
				
				// The button host is tested first, so if both cached strings were equal the link
				// would become a button.
				if(host.equals(buttonHost)) {
					hostCase = 1;
				} else if(host.equals(answerHost)) {
					hostCase = 0;
				}
			} break;
			default: {
				break;
			}
		}

		switch(hostCase) {
			case 0: {
				// A matching host without a path logs the slot-13 message and adds nothing.
				if(path == null) {
					String logMessage = _decodedStrings[13];
					if(logMessage == null) {
						logMessage = new String(decode("".toCharArray(), new char[]{})).intern();
						_decodedStrings[13] = logMessage;
					}
					Log.e(_TAG, logMessage);
					
					break;
				}
				
				int pathCase = -1;
				String answerPath = _decodedStrings[14];
				if(answerPath == null) {
					answerPath = new String(decode("".toCharArray(), new char[]{})).intern();
					_decodedStrings[14] = answerPath;
				}
				if(path.equals(answerPath)) {
					pathCase = 0;
				}
				
				switch(pathCase) {
					case 0: {
						// A missing id parameter leaves the id at 0. A non-numeric value makes
						// parseInt throw NumberFormatException, which is not caught here.
						int documentId = 0;
						String idKey = _decodedStrings[0];
						if(idKey == null) {
							idKey = new String(decode("".toCharArray(), new char[]{})).intern();
							_decodedStrings[0] = idKey;
						}
						String queryParameter = uri.getQueryParameter(idKey);
						if(queryParameter != null) {
							documentId = Integer.parseInt(queryParameter);
						}
						
						// Only STEP documents become answers; any other type is skipped without a
						// log.
						if(_engine.getDocumentType(documentId) != VocEngine.DocumentType.STEP) {
							break;
						}
						
						StepDocument stepDocument = (StepDocument) _engine.getDocument(documentId);
						if(stepDocument != null) {
							addAnswer(stepDocument);
						}
					} break;
					default: {
						break;
					}
				}
			} break;
			case 1: {
				String serviceName = _decodedStrings[15];
				if(serviceName == null) {
					serviceName = new String(decode("".toCharArray(), new char[]{})).intern();
					_decodedStrings[15] = serviceName;
				}
				LayoutInflater layoutInflater = (LayoutInflater) _mainActivity.getSystemService(serviceName);
				Button button = (Button) layoutInflater.inflate(R.layout.view_faq_setting_button, _buttonLayout, false);
				String string = _mainActivity.getString(R.string.go_to_settings);
				if(string.length() == 0) {
					string = _mainActivity.getString(R.string.go_to_settings);
				}
				
				button.setText(string);
				button.setOnClickListener(
					new View.OnClickListener()
					{
						@Override
						public void onClick(View view) {
							addLogForInteraction(0);
							
							// The button fires the original action link, including any query that
							// loadContents appended.
							performActionLink(actionLink);
						}
					}
				);
				
				_buttonLayout.addView(button);
			} break;
			default: {
				break;
			} 
		}
	}
	
	/**
	 * Renders a FAQ document: title, description, then action links. A null document returns
	 * before any view is touched.
	 */
	protected void loadContents(FAQDocument faqDocument) {
		try {
			faqDocument.getClass();
		} catch(NullPointerException exception) {
			return;
		}

		TextView titleTextView = (TextView) _rootView.findViewById(R.id.headerTitle);
		
		_categoryId = faqDocument.getParentId();
		CategoryDocument categoryDocument = _engine.getCategoryDocument(_categoryId);
		if(categoryDocument != null) {
			// If no category is found, _title keeps its previous value.
			_title = categoryDocument.getTitle();
		}
		
		String title = faqDocument.getTitle();
		String target = _decodedStrings[1];
		if(target == null) {
			target = new String(decode("".toCharArray(), new char[]{})).intern();
			_decodedStrings[1] = target;
		}
		String replacement = _decodedStrings[2];
		if(replacement == null) {
			replacement = new String(decode("".toCharArray(), new char[]{})).intern();
			_decodedStrings[2] = replacement;
		}
		// Every occurrence of the slot-1 string in the title is replaced with the slot-2 string.
		// Unlike the description, the title is not checked for null before this call.
		title = title.replace(target, replacement);
		titleTextView.setText(title);
		
		_faqScrollView = (ScrollView) _rootView.findViewById(R.id.faqScrollView);
		
		String description = faqDocument.getDescription();
		// A null or empty description both fall back to the default description string.
		try {
			description.getClass();
		} catch(NullPointerException excpetion) {
			description = _mainActivity.getString(R.string.faq_document_document_description);
		}
		
		if(description.length() == 0) {
			description = _mainActivity.getString(R.string.faq_document_document_description);
		}

		final VocWebView descriptionWebView = (VocWebView) _rootView.findViewById(R.id.descriptionWebView);
		descriptionWebView.setOnLongClickListener(
			new View.OnLongClickListener()
			{	
				@Override
				public boolean onLongClick(View view) {
					// Consuming the long click stops the web view's own long-press handling.
					return true;
				}
			}
		);
		descriptionWebView.setWebViewClient(
			new WebViewClient() {
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					// 200 ms after the page starts, each container is revealed only if it has
					// children. The border appears together with the answer list.
					_handler.postDelayed(
						new Runnable()
						{
							@Override
							public void run() {
								if(_buttonLayout.getChildCount() > 0) {
									_buttonLayout.setVisibility(View.VISIBLE);
								}
								
								if(_answerListLayout.getChildCount() > 0) {
									_answerListLayout.setVisibility(View.VISIBLE);
									_rootView.findViewById(R.id.border).setVisibility(View.VISIBLE);
								}
							}
						},
						200
					);
				}
				
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					performActionLink(url);
					
					return true;
				}
			}
		);
		descriptionWebView.loadPartialData(_engine.getDataPath(), description);
		
		List<String> actionLinkList = faqDocument.getActionLinkList();
		List<String> actionDescList = faqDocument.getActionDescList();
		// The link and description lists are paired by index, so the description list must be at
		// least as long as the link list or get throws IndexOutOfBoundsException.
		for(int index = 0; index < actionLinkList.size(); index++) {
			String actionLink = actionLinkList.get(index);
			String actionDesc = actionDescList.get(index);

			String query = null;
			if(actionDesc != null) {
				String queryPrefix = _decodedStrings[3];
				if(queryPrefix == null) {
					queryPrefix = new String(decode("".toCharArray(), new char[]{})).intern();
					_decodedStrings[3] = queryPrefix;
				}
				query = queryPrefix + Utility.urlEncode(actionDesc);
			}
			String uriStringWithQueuring = Utility.getUriStringWithQuery(actionLink, query);
			// Each link with its query either adds a button or an answer, or is dropped inside
			// initializeActionLink.
			initializeActionLink(uriStringWithQueuring);
		}
		
		updateActionBar();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first leaves only the step-by-step menu items plus whatever the base class
		// adds.
		menu.clear();
		
		inflater.inflate(R.menu.menu_step_by_step, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_rootView = inflater.inflate(R.layout.fragment_faq, container, false);
		setHasOptionsMenu(true);
		
		Bundle bundle = getArguments();
		String idKey = _decodedStrings[0];
		if(idKey == null) {
			idKey = new String(decode("".toCharArray(), new char[]{})).intern();
			_decodedStrings[0] = idKey;
		}
		// getArguments must be non-null here; Bundle.getInt returns 0 when the key is absent.
		_id = bundle.getInt(idKey);
		
		_buttonLayout = (ViewGroup) _rootView.findViewById(R.id.buttonLayout);
		_answerListLayout = (ViewGroup) _rootView.findViewById(R.id.answerListLayout);
		
		_emptyTextView = (TextView) _rootView.findViewById(R.id.emptyTextView);
		_emptyTextView.setText(_mainActivity.getString(R.string.server_empty));
		
		// Open configuration.
		_openWifiConfigTextView = (TextView) _rootView.findViewById(R.id.openWifiConfigTextView);
		
		_progressLayout = (ViewGroup) _rootView.findViewById(R.id.progressLayout);
		// A document the engine does not hold as FAQ is fetched from the server. A FAQ entry whose
		// document is null shows the empty text instead.
		if(_engine.getDocumentType(_id) != VocEngine.DocumentType.FAQ) {
			requestContents(_id);
		} else {
			FAQDocument faqDocument = (FAQDocument) _engine.getDocument(_id);
			try {
				faqDocument.getClass();
			} catch(NullPointerException exception) {
				_emptyTextView.setVisibility(View.VISIBLE);
				
				return _rootView;
			}
			
			loadContents(faqDocument);
		}
		
		return _rootView;
	}
	
	@Override
	public void onException(int transactionId, VocEngine.RequestType requestType, int errorCode, int exceptionCode, String exceptionMessage) {
		switch(requestType) {
			case CARD: {
				_progressLayout.setVisibility(View.GONE);
				_emptyTextView.setVisibility(View.VISIBLE);
				switch(exceptionCode) {
					case 4016: {
						_emptyTextView.setText(_mainActivity.getString(R.string.server_empty));
					} break;
					default: {
						String codePrefix = _decodedStrings[6];
						if(codePrefix == null) {
							codePrefix = new String(decode("".toCharArray(), new char[]{})).intern();
							_decodedStrings[6] = codePrefix;
						}
						String codeSuffix = _decodedStrings[7];
						if(codeSuffix == null) {
							codeSuffix = new String(decode("".toCharArray(), new char[]{})).intern();
							_decodedStrings[7] = codeSuffix;
						}
						_emptyTextView.setText(_mainActivity.getString(R.string.server_error) + codePrefix + errorCode + codeSuffix);
					} break;
				}
				
				switch(errorCode) {
					case 12: {	
						_emptyTextView.setText(_mainActivity.getString(R.string.network_error_dialog_body));
						
						_openWifiConfigTextView.setVisibility(View.VISIBLE);
						// OR-ing the flag adds the underline and keeps the view's other paint
						// flags.
						_openWifiConfigTextView.setPaintFlags(_openWifiConfigTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
						_openWifiConfigTextView.setOnClickListener(
							new View.OnClickListener()
							{
								@Override
								public void onClick(View view) {
									_mainActivity.openSetting(SettingsType.WIFI);
								}
							}
						);
					} break;
					default: {
						break;
					}
				}
			} break;
			// Image download failures go to the base class; all other request types are ignored.
			case IMAGE_DOWNLOAD: {
				super.onException(transactionId, requestType, errorCode, exceptionCode, exceptionMessage);
			} break;
			default: {
				break;
			}
		}
	}
	
	@Override
	public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int responseCode, List<Map<String, Object>> objectList) {
		switch(requestType) {
			case CARD: {
				// Stores the returned documents first, so the lookup by _id can find the FAQ
				// document this fragment asked for.
				_engine.addDocuments(objectList);
				
				if(_engine.getDocumentType(_id) == VocEngine.DocumentType.FAQ) {
					FAQDocument faqDocument = (FAQDocument) _engine.getDocument(_id);
					try {
						faqDocument.getClass();
					} catch(NullPointerException exception) {
						break;
					}
					
					loadContents(faqDocument);
				}
			} break;
			default: {
				// Non-CARD responses are handled by the base class, but the empty-text logic below
				// still runs for them.
				super.onServerResponse(transactionId, requestType, responseCode, objectList);
			} break;
		}
		
		// The empty text is shown only when the response carries no documents.
		int visibility = View.GONE;
		// A null list logs the slot-5 message and shows the empty text. An empty list shows it
		// too, while a list of three hides it.
		try {
			objectList.getClass();
		} catch(NullPointerException exception) {
			String logMessage = _decodedStrings[5];
			if(logMessage == null) {
				logMessage = new String(decode("".toCharArray(), new char[]{})).intern();
				_decodedStrings[5] = logMessage;
			}
			Log.e(_TAG, logMessage);
			visibility = View.VISIBLE;
		}
		
		if(objectList != null && objectList.size() == 0) {
			visibility = View.VISIBLE;
		}
		
		// The text is reset to server_empty, replacing any error text left by onException.
		_emptyTextView.setText(_mainActivity.getString(R.string.server_empty));
		_emptyTextView.setVisibility(visibility);
		// Progress is hidden after every response, whatever its type.
		_progressLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Shows progress and hides both the empty text and the Wi-Fi link, then sends a CARD request
	 * with the id under the slot-4 key. The result arrives through onServerResponse or
	 * onException.
	 */
	protected void requestContents(int documentId) {
		_progressLayout.setVisibility(View.VISIBLE);
		_emptyTextView.setVisibility(View.GONE);
		_openWifiConfigTextView.setVisibility(View.GONE);
		
		Map<String, Object> map = new HashMap<String, Object>();
		String idKey = _decodedStrings[4];
		if(idKey == null) {
			idKey = new String(decode("".toCharArray(), new char[]{})).intern();
			_decodedStrings[4] = idKey;
		}
		map.put(idKey, documentId);
		request(VocEngine.RequestType.CARD, map);
	}
}
