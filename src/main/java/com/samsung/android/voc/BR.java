/*
 * Assigns each data binding variable name used by this module a fixed int id, numbered
 * consecutively from 0 to 84 in the names' character order. Binding code can then refer to a
 * variable by constant instead of by string. DataBinderMapperImpl reads two of these ids, _all and
 * isPopSupported, when it builds its table from id back to name.
 */
package com.samsung.android.voc;

public class BR {
  /**
   * Id 0 is the value androidx data binding passes to property-change callbacks to mean that every
   * bindable property changed, so this entry must keep the value 0.
   */
  public static final int _all = 0;

  /**
   * All ids share one plain int space with no tie to the type of value bound, so a listener such
   * as this one and a flag such as betaSigned are told apart only by their number.
   */
  public static final int adapter = 1;

  public static final int addProductAction = 2;

  public static final int agreeAllClickedListener = 3;

  public static final int answer = 4;

  public static final int answerHelper = 5;

  public static final int betaSigned = 6;

  public static final int buttonClickListener = 7;

  public static final int buttonType = 8;

  public static final int callSpeakerSuccess = 9;

  public static final int checkAllModel = 10;

  public static final int checkRefreshListener = 11;

  public static final int descriptionModel = 12;

  public static final int descriptionTxt = 13;

  public static final int error = 14;

  public static final int fabList = 15;

  public static final int faqVo = 16;

  public static final int feedbackModel = 17;

  public static final int gpsResult = 18;

  public static final int hasBetaData = 19;

  public static final int hasCallSpeaker = 20;

  public static final int hasMultiMic = 21;

  public static final int homeModel = 22;

  public static final int initializeModel = 23;

  public static final int introViewModel = 24;

  public static final int isConnected = 25;

  public static final int isLeftSuccess = 26;

  public static final int isLeftTesting = 27;

  public static final int isLogInfoLayoutOpened = 28;

  public static final int isNocard = 29;

  public static final int isOpen = 30;

  public static final int isOpened = 31;

  /**
   * Id 32 is one of only two ids that DataBinderMapperImpl maps back to a name. That table reads
   * this constant directly, so its key always follows whatever value is set here.
   */
  public static final int isPopSupported = 32;

  public static final int isRightSuccess = 33;

  public static final int isSaLogin = 34;

  public static final int isSupportStorage = 35;

  public static final int isSupported = 36;

  public static final int isWifiControlledAppExisted = 37;

  public static final int item = 38;

  public static final int itemClickedListener = 39;

  public static final int itemCount = 40;

  /**
   * Lower-case and mixed-case constant names are kept exactly as spelled, because the constant
   * name is the variable name itself.
   */
  public static final int leaveserverviewmodel = 41;

  public static final int mediaSpeakerSuccess = 42;

  public static final int mic1Success = 43;

  public static final int mic2Success = 44;

  public static final int micType = 45;

  public static final int model = 46;

  public static final int moreThanOneChecked = 47;

  public static final int myProductCard = 48;

  public static final int myProductListAction = 49;

  public static final int networkErrorViewModel = 50;

  public static final int noticeAdapter = 51;

  public static final int oneStopDiagnosis = 52;

  public static final int presenter = 53;

  public static final int product = 54;

  public static final int productViewModel = 55;

  public static final int query = 56;

  public static final int queryType = 57;

  public static final int refreshCommand = 58;

  public static final int results = 59;

  public static final int scPlusModel = 60;

  public static final int searchResultadapter = 61;

  public static final int showFailNotice = 62;

  public static final int showSuccessNotice = 63;

  public static final int speakerType = 64;

  public static final int starviewmodel = 65;

  public static final int stateType = 66;

  public static final int status = 67;

  public static final int statusType = 68;

  public static final int subHeaderTxt = 69;

  public static final int supportModel = 70;

  public static final int supportType = 71;

  public static final int symptom = 72;

  public static final int term = 73;

  public static final int testResult = 74;

  public static final int testResultSuccess = 75;

  public static final int testStep = 76;

  public static final int tipsAdapter = 77;

  public static final int titleTxt = 78;

  public static final int viewHolder = 79;

  /**
   * viewModel (80), viewmodel (81) and vm (83) are three distinct variables. Names that differ
   * only in case get separate ids, so a binding must use the exact spelling.
   */
  public static final int viewModel = 80;

  public static final int viewmodel = 81;

  public static final int visible = 82;

  public static final int vm = 83;

  /**
   * Highest id, 84; the 85 ids run from 0 with no gaps, so an id above 84 belongs to no name in
   * this table.
   */
  public static final int warranty = 84;
}
