/*
 * Gives each tracked screen, dialog and on-screen control of the app a fixed usage-log id string,
 * grouped by screen within the usability log package. The class holds no state and no methods,
 * only public static final String constants. Each one is a compile-time constant, so Java copies
 * its value into every class that reads it, and a changed id reaches only code that is recompiled.
 * Page-level names mostly use S000P plus three digits, while controls mostly use S000E plus
 * digits. Values are not unique, so for some ids a logged value cannot be mapped back to a single
 * name.
 */
package com.samsung.android.voc.usabilitylog;

/**
 * Because every field is a String constant expression, callers can use these names directly as
 * switch case labels.
 */
public class LogTable {

    // Page
    public static final String MainDrawer = "S000P201";

    /**
     * The home screen's control ids do not follow one numbering block; they range from S000E0001
     * up through S000E1xxx, S000E2xxx, S000E3005 and S000E5xxx.
     */
    public static final String HomeFragment = "S000P101";
    public static final String SearchFragment = "S000P102";
    public static final String SupportFragment = "S000P121";
    public static final String SmartTutorFragment = "S000P122";

    /**
     * The diagnosis screens take S000P161 to S000P169 without S000P165 or S000P166. Their controls
     * use the block S000E13xx to S000E15xx: gate S000E133x–S000E134x, auto test S000E138x,
     * diagnosis S000E14xx, RAM S000E150x, settings S000E153x–S000E154x and unused apps S000E158x.
     */
    public static final String DiagnosisTabFragment = "S000P161";
    public static final String DiagnosisGateFragment = "S000P162";
    public static final String DiagnosisAutoTestFragment = "S000P163";
    public static final String DiagnosisFragment = "S000P164";
    public static final String RamDiskOptimizationFragment = "S000P167";
    public static final String RecommendedSettingsFragment = "S000P168";
    public static final String UnusedAppsFragment = "S000P169";

    /**
     * The first-run screens S000P001 to S000P004 pair with controls S000E0010 to S000E0015
     * declared near the end of the table.
     */
    public static final String IntroFragment = "S000P001";
    public static final String DisclaimerFragment = "S000P002";
    public static final String EachEulaFragment = "S000P003";
    public static final String Overlay = "S000P004";

    /**
     * These dialog pages run S000P005 to S000P014. Their buttons sit in the S000E0016 to S000E0033
     * range, for example ServiceMaintenance S000P005 with its Ok button S000E0016.
     */
    public static final String Dialog_ServiceMaintenance = "S000P005";
    public static final String Dialog_ErrorOccured = "S000P006";
    public static final String Dialog_FailedToConnectServer = "S000P007";
    public static final String Dialog_PermissionPopup = "S000P008";
    public static final String Dialog_DeviceInfoChanged = "S000P009";
    public static final String Dialog_CollectLog = "S000P010";
    public static final String Dialog_SamsungAccountRegister = "S000P011";
    public static final String Dialog_GalaxyBetaProgramEnd = "S000P012";
    public static final String Dialog_DeviceNotSupportForGalaxyBetaProgram = "S000P013";
    public static final String Dialog_ExceedNumOfGalaxyBetaProgram = "S000P014";
    /**
     * Holds the same value as Dialog_ShowEnglishPage below (S000P505), so a reported S000P505 does
     * not on its own say which of these two names was used.
     */
    public static final String Dialog_FeedbackListDetails = "S000P505";

    /**
     * The settings pages S000P202 to S000P209 each own a control block: Config
     * S000E2041–S000E2050, AddMoreDetails S000E2051–S000E2052, Notifications S000E212x, Version
     * S000E215x, CollectLog S000E218x and CallDisconnection S000E220x.
     */
    public static final String ConfigFragment = "S000P202";
    public static final String AddMoreDetails = "S000P203";
    public static final String CallDisconnection = "S000P208";
    public static final String CollectLog = "S000P207";
    public static final String Notifications = "S000P206";
    public static final String VersionFragment = "S000P209";

    /**
     * Notice pages S000P221 and S000P222 correspond to controls S000E2241 to S000E2243.
     */
    public static final String NoticeFragment = "S000P221";
    public static final String NoticeDetailFragment = "S000P222";

    /**
     * The four beta pages map to control blocks of ten: Intro S000E226x, SignUp S000E227x, Main
     * S000E228x and Setting S000E230x.
     */
    public static final String GalaxyBetaIntroFragment = "S000P231";
    public static final String GalaxyBetaSignUpFragment = "S000P232";
    public static final String GalaxyBetaMainFragment = "S000P233";
    public static final String GalaxyBetaSettingFragment = "S000P234";

    public static final String Dialog_ShowEnglishPage = "S000P505";

    /**
     * The feedback screens numbered S000P5xx often embed their page digits in the control id. For
     * example, CategoryFragment S000P501 becomes S000E5001 to S000E5003.
     */
    public static final String CategoryFragment = "S000P501";

    /**
     * Following the same pattern, History S000P521 gives S000E5201–S000E5202, and HistoryDetails
     * S000P522 gives S000E5211–S000E5220.
     */
    public static final String History = "S000P521";
    public static final String HistoryDetails = "S000P522";

    /**
     * The composer's controls are numbered S000E5271 to S000E5288, plus one S000E5222 entry. The
     * draft dialog S000P530 maps to S000E5311 and S000E5312.
     */
    public static final String FeedbackAskQuestions = "S000P524";
    public static final String FeedbackComposer = "S000P525";
    public static final String Dialog_FeedbackComposer_Draft = "S000P530";

    /**
     * ProblemFragment S000P502 maps to S000E5021 and S000E5022. NewsAndTips S000P511 maps to
     * S000E5102–S000E5104, and its detail page S000P512 maps to S000E5111–S000E5113.
     */
    public static final String ProblemFragment = "S000P502";
    public static final String NewsAndTips = "S000P511";
    public static final String NewsAndTipsDetail = "S000P512";

    /**
     * The floating capture page S000P570 maps to controls S000E5711 to S000E5716.
     */
    public static final String ScreenCaptureFloating = "S000P570";

    /**
     * History_FAB holds S000E1102, the same value as HomeFragment_SendFeedback and
     * History_Compose, so all three names log one identical id.
     */
    public static final String InHouseVocStaffFeedback = "S000P564";
    public static final String History_FAB = "S000E1102";

    /**
     * The history page S000P562 maps to controls S000E5611 to S000E5613. The declaration order
     * here is Item (5612), FAB (5613), then VisitHere (5611), so it does not follow numeric order.
     */
    public static final String InHouseVocHistory = "S000P562";
    public static final String InHouseVocHistory_Item = "S000E5612";
    public static final String InHouseVocHistory_FAB = "S000E5613";
    public static final String InHouseVocHistory_VisitHere = "S000E5611";

    /**
     * The detail page S000P563 maps to S000E5621 to S000E5624, covering its back button, delete,
     * and the two buttons of the delete dialog.
     */
    public static final String InHouseVocHistoryDetail_BackButton = "S000E5621";
    public static final String InHouseVocHistoryDetail = "S000P563";
    public static final String InHouseVocHistoryDetail_Delete = "S000E5622";
    public static final String Dialog_InHouseVocHistoryDetail_Cancel = "S000E5623";
    public static final String Dialog_InHouseVocHistoryDetail_OK = "S000E5624";

    /**
     * The staff feedback page S000P564 takes controls S000E5631 to S000E5644. Ids up to S000E5638
     * belong to the page itself, and S000E5640 to S000E5644 belong to its draft and save dialogs.
     */
    public static final String InHouseVocStaffFeedback_BackButton = "S000E5631";
    public static final String InHouseVocStaffFeedback_Send = "S000E5633";
    public static final String InHouseVocStaffFeedback_Category = "S000E5634";
    public static final String InHouseVocStaffFeedback_AutoAttach = "S000E5635";
    public static final String InHouseVocStaffFeedback_Files = "S000E5636";
    public static final String InHouseVocStaffFeedback_Capture = "S000E5637";
    public static final String InHouseVocStaffFeedback_Audio = "S000E5638";
    /**
     * S000EA is shorter than the other event ids. It is shared by this name, the rating star, the
     * news filter option and the three send-log radio constants, so the value alone does not
     * identify the control.
     */
    public static final String InHouseVocStaffFeedback_City = "S000EA";
    public static final String InHouseVocStaffFeedback_Gallery = "S000E5636";
    public static final String InHouseVocStaffFeedback_Attach = "S000E5632";
    public static final String Dialog_InHouseVocStaffFeedback_Save_Save = "S000E5644";
    public static final String Dialog_InHouseVocStaffFeedback_Save_Discard = "S000E5643";
    public static final String Dialog_InHouseVocStaffFeedback_Save_Cancel = "S000E5642";
    public static final String Dialog_InHouseVocStaffFeedback_Draft_Load = "S000E5641";
    public static final String Dialog_InHouseVocStaffFeedback_Draft_CreateNew = "S000E5640";

    /**
     * The values ascend by declaration order from 5711 to 5716, with the two dialog buttons last.
     */
    public static final String ScreenCaptureFloating_Vidio = "S000E5711";
    public static final String ScreenCaptureFloating_Image = "S000E5712";
    public static final String ScreenCaptureFloating_Done = "S000E5713";
    public static final String ScreenCaptureFloating_Recording = "S000E5714";
    public static final String Dialog_ScreenCaptureFloating_Cancel = "S000E5715";
    public static final String Dialog_ScreenCaptureFloating_OK = "S000E5716";

    /**
     * History's own back button and list item are S000E5201 and S000E5202. They are declared
     * apart, with the gate page placed between them.
     */
    public static final String History_Item = "S000E5202";

    /**
     * The gate page S000P523 maps to S000E5231 to S000E5234. Ask is 5231, Error is 5232 and
     * Opinion is 5233, even though Opinion is declared before Error.
     */
    public static final String FeedbackGatePage = "S000P523";
    public static final String History_BackButton = "S000E5201";

    /**
     * These continue the S000P502 pattern, with the back button at 5021 and the list item at 5022.
     */
    public static final String ProblemFragment_BackButton = "S000E5021";
    public static final String ProblemFragment_ListItem = "S000E5022";

    public static final String FeedbackGatePage_Type_Ask = "S000E5231";
    public static final String FeedbackGatePage_Type_Opinion = "S000E5233";
    public static final String FeedbackGatePage_Type_Error = "S000E5232";
    public static final String FeedbackGatePage_Type_CategoryItem = "S000E5234";

    /**
     * The guide page S000P504 maps to S000E5041 to S000E5044, ordered back, close, previous, next.
     */
    public static final String SettingGuideFloatingUI = "S000P504";
    public static final String SettingGuideFloatingUI_BackButton = "S000E5041";
    public static final String SettingGuideFloatingUI_Close = "S000E5042";
    public static final String SettingGuideFloatingUI_Pre = "S000E5043";
    public static final String SettingGuideFloatingUI_Next = "S000E5044";

    /**
     * These continue the S000P501 pattern, from back button 5001 through item 5003.
     */
    public static final String CategoryFragment_BackButton = "S000E5001";
    public static final String CategoryFragment_Search = "S000E5002";
    public static final String CategoryFragment_Item = "S000E5003";

    /**
     * Ids 5211 to 5220 cover the detail page and its three dialogs in declaration order. The star
     * and text entries of the rating dialog fall back to the short ids S000EA and S000EB.
     */
    public static final String HistoryDetails_BackButton = "S000E5211";
    public static final String HistoryDetails_Delete = "S000E5212";
    public static final String HistoryDetails_RateResponse = "S000E5213";
    public static final String HistoryDetails_AskAgain = "S000E5214";
    public static final String Dialog_HistoryDetails_Cancel = "S000E5215";
    public static final String Dialog_HistoryDetails_OK = "S000E5216";
    public static final String Dialog_HistoryDetails_AskAGainCancel = "S000E5217";
    public static final String Dialog_HistoryDetails_AskAGainOK = "S000E5218";
    public static final String Dialog_HistoryDetails_RateResponse_Cancel = "S000E5219";
    public static final String Dialog_HistoryDetails_RateResponse_OK = "S000E5220";
    public static final String Dialog_HistoryDetails_RateResponse_Star = "S000EA";
    public static final String Dialog_HistoryDetails_RateResponse_Text = "S000EB";


    /**
     * These step-by-step controls continue numbering directly after the FAQ page's own S000E5031
     * and S000E5032. No separate step-by-step page constant appears in this table.
     */
    public static final String StepByStepFragment_SettingButton = "S000E5033";
    public static final String StepByStepFragment_YesNo = "S000E5034";
    public static final String StepByStepFragment_Search = "S000E5035";
    public static final String StepByStepFragment_Ask = "S000E5036";


    /**
     * The FAQ page S000P503 follows the same pattern as the other S000P5xx pages, with back 5031
     * and inside button 5032.
     */
    public static final String FAQFragment = "S000P503";
    public static final String FAQFragment_BackButton = "S000E5031";
    public static final String FAQFragment_InsideButton = "S000E5032";
    /**
     * HomeFragment_Notices (S000E2003) holds the same value as MainDrawer_Notice. Both names
     * therefore log one id whether the notice entry is reached from home or from the drawer.
     */
    public static final String HomeFragment_DiagnosticsTab = "S000E0008";
    public static final String HomeFragment_Call = "S000E1105";
    public static final String HomeFragment_Search = "S000E0002";
    public static final String HomeFragment_Notices = "S000E2003";
    public static final String HomeFragment_Drawer = "S000E0001";
    public static final String HomeFragment_GalaxyBetaProgram = "S000E1004";
    public static final String HomeFragment_HomeTab = "S000E0003";
    public static final String HomeFragment_SupportTab = "S000E0004";
    public static final String HomeFragment_BenefitTab = "S000E0005";
    public static final String HomeFragment_CommunityTab = "S000E0006";
    public static final String HomeFragment_NewsAndTipsTab = "S000E0007";
    public static final String HomeFragment_MyProductsTab = "S000E0009";

    /**
     * The action ids in the S000E110x range sit alongside SupportFragment ids of the same range
     * (1104, 1107, 1109). HomeFragment_NoticeBanner reuses NoticeFragment_ListItem's S000E2242.
     */
    public static final String HomeFragment_FAQs = "S000E1103";
    public static final String HomeFragment_SendFeedback = "S000E1102";
    public static final String HomeFragment_LiveChat = "S000E1106";
    public static final String HomeFragment_NoticeBanner = "S000E2242";



    /**
     * The S000E130x ids mirror the three optimisation pages: HWDiagnosis 1301, RamStorage 1302,
     * OptimiseSettings 1303 and UnusedApps 1304.
     */
    public static final String HomeFragment_HWDiagnosis = "S000E1301";
    public static final String HomeFragment_FeaturedBenefitsCardTop = "S000E1135";
    public static final String HomeFragment_NewsAndTipsCardTop = "S000E1134";
    public static final String HomeFragment_PopularInTheCommunityCardTop = "S000E1137";
    public static final String HomeFragment_DiagnosticsCardTop = "S000E1136";
    public static final String HomeFragment_BenefitsBanner = "S000E3005";
    public static final String HomeFragment_NewsAndTipsBanner = "S000E5101";
    public static final String HomeFragment_FAB_Open = "S000E1001";
    public static final String HomeFragment_FAB_Close = "S000E1002";
    public static final String HomeFragment_Feedback = "S000E1101";
    public static final String HomeFragment_MyProducts = "S000E1133";
    public static final String HomeFragment_RamStorage = "S000E1302";
    public static final String HomeFragment_OptimiseSettings = "S000E1303";
    public static final String HomeFragment_UnusedApps = "S000E1304";
    /**
     * Coupons (S000E11320) and PickupService (S000E11077) have five digits after S000E where their
     * neighbours have four. Any code that parses these ids cannot assume a fixed length.
     */
    public static final String HomeFragment_Coupons = "S000E11320";
    /**
     * Both community names hold S000E5402, so either one logs the same id.
     */
    public static final String HomeFragment_LitiumCommunity = "S000E5402";
    public static final String HomeFragment_MyCommunity = "S000E5402";
    public static final String HomeFragment_PickupService = "S000E11077";

    /**
     * Search control ids run S000E1031 to S000E1059. NewsAndTips_ItemClick below takes 1056, which
     * lies between CommunityViewAll 1055 and NewsAndTipsViewAll 1057.
     */
    public static final String SearchFragment_VoiceSearch = "S000E1031";
    public static final String SearchFragment_SearchKeyword = "S000E1032";
    public static final String SearchFragment_SearchKeywordRemove = "S000E1033";
    public static final String SearchFragment_RemoveCurrentText = "S000E1051";
    public static final String SearchFragment_AnsweredOfProblems = "S000E1052";
    public static final String SearchFragment_AnsweredOfProblemsViewAll = "S000E1053";
    public static final String SearchFragment_Community = "S000E1054";
    public static final String SearchFragment_CommunityViewAll = "S000E1055";
    public static final String SearchFragment_NewsAndTipsViewAll = "S000E1057";
    public static final String SearchFragment_Notice = "S000E1058";
    public static final String SearchFragment_NoticeViewAll = "S000E1059";

    /**
     * The item click id belongs to the search range. The filter and detail ids, by contrast,
     * follow the S000P511 and S000P512 pattern.
     */
    public static final String NewsAndTips_ItemClick = "S000E1056";
    public static final String NewsAndTips_Filter = "S000E5104";
    public static final String NewsAndTips_Filter_Cancel = "S000E5102";
    public static final String NewsAndTips_Filter_OK = "S000E5103";
    public static final String NewsAndTips_Filter_Option_A = "S000EA";
    public static final String NewsAndTipsDetail_BackButton = "S000E5111";
    public static final String NewsAndTipsDetail_Previous = "S000E5112";
    public static final String NewsAndTipsDetail_Next = "S000E5113";

    /**
     * Support ids are spread over S000E1104 to S000E1132 rather than sharing the page's P121
     * digits.
     */
    public static final String SupportFragment_ServiceCenter = "S000E1109";
    public static final String SupportFragment_OnlinePrebooking = "S000E1130";
    public static final String SupportFragment_ServiceTracking = "S000E1131";
    public static final String SupportFragment_Diagnosis = "S000E1132";
    public static final String SupportFragment_KeyFeaturesGuide = "S000E1104";
    public static final String SupportFragment_SmartTutor = "S000E1107";

    /**
     * The smart tutor page S000P122 maps to S000E1161, S000E1162 and S000E1208.
     */
    public static final String SmartTutorFragment_Download = "S000E1162";
    public static final String SmartTutorFragment_ViewDetail = "S000E1208";
    public static final String SmartTutorFragment_BackButton = "S000E1161";

    /**
     * The back button is S000E1331, and the individual tests take S000E1332 to S000E1349. The
     * values are listed in the order the tests are named, not numerically.
     */
    public static final String DiagnosisGateFragment_Spen = "S000E1338";
    public static final String DiagnosisGateFragment_Battery = "S000E1332";
    public static final String DiagnosisGateFragment_WirelessCharging = "S000E1347";
    public static final String DiagnosisGateFragment_SimCard = "S000E1349";
    public static final String DiagnosisGateFragment_Wifi = "S000E1334";
    public static final String DiagnosisGateFragment_Bluetooth = "S000E1333";
    public static final String DiagnosisGateFragment_TouchScreen = "S000E1336";
    public static final String DiagnosisGateFragment_HardKeys = "S000E1337";
    public static final String DiagnosisGateFragment_Camera = "S000E1342";
    public static final String DiagnosisGateFragment_BackButton = "S000E1331";
    public static final String DiagnosisGateFragment_Ports = "S000E1343";
    public static final String DiagnosisGateFragment_Mic = "S000E1340";
    public static final String DiagnosisGateFragment_Speaker = "S000E1341";
    public static final String DiagnosisGateFragment_Iris = "S000E1346";
    public static final String DiagnosisGateFragment_HeartRate = "S000E1345";
    public static final String DiagnosisGateFragment_FingerPrints = "S000E1344";
    public static final String DiagnosisGateFragment_Sensors = "S000E1335";
    public static final String DiagnosisGateFragment_Vibration = "S000E1339";

    /**
     * The auto test page S000P163 maps to S000E1381 and S000E1382.
     */
    public static final String DiagnosisAutoTestFragment_BackButton = "S000E1381";
    public static final String DiagnosisAutoTestFragment_ResultDetail = "S000E1382";

    /**
     * Sorted by value, this page's ids start at S000E1401 for the back button and S000E1402 for
     * test all, then continue through the per-test settings, judge and start ids up to S000E1427.
     */
    public static final String DiagnosisFragment_MicPlay = "S000E1415";
    public static final String DiagnosisFragment_Speaker1JudgeYES = "S000E1419";
    public static final String DiagnosisFragment_Speaker1Start = "S000E1418";
    public static final String DiagnosisFragment_MicJudgeYES = "S000E1416";
    public static final String DiagnosisFragment_TestAll = "S000E1402";
    public static final String DiagnosisFragment_WifiSetting = "S000E1406";
    public static final String DiagnosisFragment_BatteryDetail = "S000E1403";
    public static final String DiagnosisFragment_Camera2JudgeYES = "S000E1426";
    public static final String DiagnosisFragment_Camera1JudgeNO = "S000E1425";
    public static final String DiagnosisFragment_Camera2JudgeNO = "S000E1427";
    public static final String DiagnosisFragment_MicJudgeNO = "S000E1417";
    public static final String DiagnosisFragment_Speaker2Start = "S000E1421";
    public static final String DiagnosisFragment_BatteryDetailDialogOK = "S000E1404";
    public static final String DiagnosisFragment_VibrationDialogSetting = "S000E1413";
    public static final String DiagnosisFragment_VibrationDialogCancel = "S000E1412";
    /**
     * The two take-picture ids sit apart at S000E1491 and S000E1492, outside the
     * S000E140x–S000E142x run used by the judge buttons.
     */
    public static final String DiagnosisFragment_Camera1TakePicture = "S000E1491";
    public static final String DiagnosisFragment_IrisSetting = "S000E1408";
    public static final String DiagnosisFragment_Camera2TakePicture = "S000E1492";
    public static final String DiagnosisFragment_Camera1JudgeYES = "S000E1424";
    public static final String DiagnosisFragment_VibrationJudgementYES = "S000E1410";
    public static final String DiagnosisFragment_FingerPrintsSetting = "S000E1407";
    public static final String DiagnosisFragment_BluetoothSetting = "S000E1405";
    public static final String DiagnosisFragment_Speaker1JudgeNO = "S000E1420";
    public static final String DiagnosisFragment_Speaker2JudgeNO = "S000E1423";
    public static final String DiagnosisFragment_MicStartRecord = "S000E1414";
    public static final String DiagnosisFragment_VibrationJudgementNO = "S000E1411";
    public static final String DiagnosisFragment_Speaker2JudgeYES = "S000E1422";
    public static final String DiagnosisFragment_BackButton = "S000E1401";
    public static final String DiagnosisFragment_VibrationStart = "S000E1406";

    /**
     * The RAM page S000P167 maps to S000E1501 and S000E1502.
     */
    public static final String RamDiskOptimizationFragment_BackButton = "S000E1501";
    public static final String RamDiskOptimizationFragment_CleanNow = "S000E1502";

    /**
     * The settings page S000P168 maps to S000E1531 to S000E1546. Each setting toggle takes the
     * next number in declaration order, from brightness at 1533 to auto rotate at 1541.
     */
    public static final String RecommendedSettingsFragment_BackButton = "S000E1531";
    public static final String RecommendedSettingsFragment_OptimizeAll = "S000E1532";
    public static final String RecommendedSettingsFragment_ScreenBrightness = "S000E1533";
    public static final String RecommendedSettingsFragment_ScreenTimeOut = "S000E1534";
    public static final String RecommendedSettingsFragment_Bluetooth = "S000E1535";
    public static final String RecommendedSettingsFragment_Wifi = "S000E1536";
    public static final String RecommendedSettingsFragment_MobileHotSpot = "S000E1537";
    public static final String RecommendedSettingsFragment_SmartStay = "S000E1538";
    public static final String RecommendedSettingsFragment_NFC = "S000E1539";
    public static final String RecommendedSettingsFragment_AutoSync = "S000E1540";
    public static final String RecommendedSettingsFragment_AutoRotate = "S000E1541";
    public static final String RecommendedSettingsFragment_InsertSimDialogOK = "S000E1542";
    public static final String RecommendedSettingsFragment_WifiDialogOK = "S000E1543";
    public static final String RecommendedSettingsFragment_MobileHotSpotDialogOK = "S000E1544";
    /**
     * The Disable, Enable and TurnOff auto sync dialogs all use S000E1545 for cancel and S000E1546
     * for OK, so the logged id does not say which of the three dialogs was answered.
     */
    public static final String RecommendedSettingsFragment_DisableAutoSyncDialogCancel = "S000E1545";
    public static final String RecommendedSettingsFragment_DisableAutoSyncDialogOK = "S000E1546";
    public static final String RecommendedSettingsFragment_EnableAutoSyncDialogCancel = "S000E1545";
    public static final String RecommendedSettingsFragment_EnableAutoSyncDialogOK = "S000E1546";
    public static final String RecommendedSettingsFragment_TurnOffAutoSyncDialogCancel = "S000E1545";
    public static final String RecommendedSettingsFragment_TurnOffAutoSyncDialogOK = "S000E1546";

    /**
     * The unused apps page S000P169 maps to S000E1581 to S000E1584.
     */
    public static final String UnusedAppsFragment_All = "S000E1581";
    public static final String UnusedAppsFragment_Delete = "S000E1582";
    public static final String UnusedAppsFragment_DeleteDialogCancel = "S000E1583";
    public static final String UnusedAppsFragment_DeleteDialogOK = "S000E1584";

    /**
     * These buttons belong to the dialog pages S000P005 to S000P014 and take ids between S000E0016
     * and S000E0033, listed here out of numeric order.
     */
    public static final String Dialog_ErrorOccured_Ok = "S000E0017";
    public static final String Dialog_CollectLog_TurnOff = "S000E0029";
    public static final String Dialog_CollectLog_Discard = "S000E0026";
    public static final String Dialog_FailedToConnectServer_Ok = "S000E0019";
    public static final String Dialog_GalaxyBetaProgramEnd_Ok = "S000E0031";
    public static final String Dialog_PermissionPopup_Deny = "S000E0021";
    public static final String Dialog_DeviceInfoChanged_Accept = "S000E0024";
    public static final String Dialog_ServiceMaintenance_Ok = "S000E0016";
    public static final String Dialog_FailedToConnectServer_Cancel = "S000E0018";
    public static final String Dialog_PermissionPopup_Allow = "S000E0021";
    public static final String Dialog_PermissionPopup_NeverAksAgain = "S000E0020";
    public static final String Dialog_DeviceNotSupportForGalaxyBetaProgram_Ok = "S000E0032";
    public static final String Dialog_ExceedNumOfGalaxyBetaProgram_Ok = "S000E0033";
    public static final String Dialog_CollectLog_Cancel = "S000E0028";
    public static final String Dialog_CollectLog_Send = "S000E0027";
    public static final String Dialog_DeviceInfoChanged_Cancel = "S000E0023";
    public static final String Dialog_CollectLog_TurnOffCheckBox = "S000E0025";
    public static final String Dialog_SamsungAccountRegister_Ok = "S000E0030";

    /**
     * The first-run controls take S000E0010 to S000E0015. DisclaimerFragment_LocationData
     * (S000E0034) comes after the dialog button block.
     */
    public static final String IntroFragment_Next = "S000E0010";
    public static final String DisclaimerFragment_TermsOfService = "S000E0011";
    public static final String DisclaimerFragment_PrivacyPolicy = "S000E0012";
    public static final String DisclaimerFragment_Next = "S000E0013";
    public static final String DisclaimerFragment_LocationData = "S000E0034";
    public static final String Overlay_Ok = "S000E0015";

    /**
     * AddMoreDetails S000P203 maps to S000E2051 and S000E2052. Config S000P202 uses S000E2041 to
     * S000E2050, including its name dialog at 2049 and 2050.
     */
    public static final String AddMoreDetailsBackButton = "S000E2051";
    public static final String AddMoreDetailsEdit = "S000E2052";
    public static final String ConfigFragment_AddMoreDetailsButton = "S000E2044";
    public static final String ConfigFragment_BackButton = "S000E2041";
    public static final String ConfigFragment_Name = "S000E2043";
    public static final String ConfigFragment_NotificationsButton = "S000E2045";
    public static final String ConfigFragment_NotificationsToggle = "S000E2046";
    public static final String ConfigFragment_NameDialogOK = "S000E2050";
    public static final String ConfigFragment_CollectLogs = "S000E2047";
    public static final String ConfigFragment_AboutSamsungMembers = "S000E2048";
    public static final String ConfigFragment_NameDialogCancel = "S000E2049";
    public static final String ConfigFragment_SamsungAccount = "S000E2042";

    /**
     * The notifications page S000P206 maps to S000E2121 to S000E2125.
     */
    public static final String Notifications_BackButton = "S000E2121";
    public static final String Notifications_Notice = "S000E2122";
    public static final String Notifications_Feedback = "S000E2123";
    public static final String Notifications_Community = "S000E2124";
    public static final String Notifications_Marketing = "S000E2125";

    /**
     * The log collection page S000P207 maps to S000E2181 to S000E2183, and the call disconnection
     * page S000P208 maps to S000E2201 to S000E2207.
     */
    public static final String CollectLog_BackButton = "S000E2181";
    public static final String CollectLog_LockUp = "S000E2182";
    public static final String CollectLog_CallDisconnection = "S000E2183";

    public static final String CallDisconnection_BackButton = "S000E2201";
    public static final String CallDisconnection_TopToggle = "S000E2202";
    public static final String CallDisconnection_CleanDeviceStorage = "S000E2203";
    public static final String CallDisconnection_MyFiles = "S000E2204";
    public static final String CallDisconnection_DialogCancel = "S000E2205";
    public static final String CallDisconnection_DialogOk = "S000E2206";
    public static final String CallDisconnection_LocationDataCollection = "S000E2207";
    /**
     * The version page S000P209 maps to S000E2151 to S000E2155.
     */
    public static final String VersionFragment_BackButton = "S000E2151";
    public static final String VersionFragment_PersonalInfo = "S000E2154";
    public static final String VersionFragment_OpenSourceLicense = "S000E2155";
    public static final String VersionFragment_TermsOfService = "S000E2153";
    public static final String VersionFragment_Update = "S000E2152";

    /**
     * The contact page S000P568 maps to S000E5681 to S000E5688, one id per entry in declaration
     * order.
     */
    public static final String ContactUs = "S000P568";
    public static final String ContactUs_BackButton = "S000E5681";
    public static final String ContactUs_FAQ = "S000E5682";
    public static final String ContactUs_Ask = "S000E5683";
    public static final String ContactUs_Error = "S000E5684";
    public static final String ContactUs_Suggestion = "S000E5685";
    public static final String ContactUs_Community = "S000E5686";
    public static final String ContactUs_Call = "S000E5687";
    public static final String ContactUs_GoToSamsungMembers = "S000E5688";

    /**
     * Drawer ids run S000E2001 to S000E2008 and are declared out of numeric order.
     */
    public static final String MainDrawer_Notice = "S000E2003";
    public static final String MainDrawer_BetaTest = "S000E2005";
    public static final String MainDrawer_Config = "S000E2001";
    public static final String MainDrawer_InviteToSamsungMembers = "S000E2004";
    public static final String MainDrawer_HelloCustomer = "S000E2002";
    public static final String MainDrawer_InHouseVoc = "S000E2006";
    public static final String MainDrawer_Support = "S000E2008";
    public static final String MainDrawer_InternalCommentsVoc = "S000E2007";

    /**
     * NoticeFragment_ListItem (S000E2242) holds the same value as HomeFragment_NoticeBanner.
     */
    public static final String NoticeFragment_BackButton = "S000E2241";
    public static final String NoticeFragment_ListItem = "S000E2242";
    public static final String NoticeDetailFragment_BackButton = "S000E2243";

    /**
     * The intro page S000P231 maps to S000E2261 to S000E2267, covering register and the buttons of
     * its three dialogs.
     */
    public static final String GalaxyBetaIntroFragment_BackButton = "S000E2261";
    public static final String GalaxyBetaIntroFragment_Register = "S000E2262";
    public static final String GalaxyBetaIntroFragment_SamsungAccountDialogCancel = "S000E2263";
    public static final String GalaxyBetaIntroFragment_SamsungAccountDialogSettings = "S000E2264";
    public static final String GalaxyBetaIntroFragment_DeregisterDialogCancel = "S000E2265";
    public static final String GalaxyBetaIntroFragment_DeregisterDialogOk = "S000E2266";
    public static final String GalaxyBetaIntroFragment_ThanksDialogOk = "S000E2267";

    /**
     * The sign-up page S000P232 maps to S000E2271 to S000E2273.
     */
    public static final String GalaxyBetaSignUpFragment_BackButton = "S000E2271";
    public static final String GalaxyBetaSignUpFragment_Decline = "S000E2272";
    public static final String GalaxyBetaSignUpFragment_Accept = "S000E2273";

    /**
     * The main beta page S000P233 maps to S000E2281 to S000E2287.
     */
    public static final String GalaxyBetaMainFragment_Settings = "S000E2281";
    public static final String GalaxyBetaMainFragment_GoToSamsungMembers = "S000E2282";
    public static final String GalaxyBetaMainFragment_BetaFeedback = "S000E2283";
    public static final String GalaxyBetaMainFragment_BetaCommunity = "S000E2284";
    public static final String GalaxyBetaMainFragment_BetaNotices = "S000E2285";
    public static final String GalaxyBetaMainFragment_DialogCancel = "S000E2286";
    public static final String GalaxyBetaMainFragment_DialogOk = "S000E2287";

    /**
     * The beta setting page S000P234 maps to S000E2301 to S000E2306.
     */
    public static final String GalaxyBetaSettingFragment_BackButton = "S000E2301";
    public static final String GalaxyBetaSettingFragment_NotificationsToggle = "S000E2302";
    public static final String GalaxyBetaSettingFragment_Deregister = "S000E2303";
    public static final String GalaxyBetaSettingFragment_DeregisterDialogCancel = "S000E2304";
    public static final String GalaxyBetaSettingFragment_DeregisterDialogOk = "S000E2305";
    public static final String GalaxyBetaSettingFragment_DeregistionCompleteDialog = "S000E2306";

    /**
     * History_Compose (S000E1102) holds the same value as History_FAB and
     * HomeFragment_SendFeedback.
     */
    public static final String History_Compose = "S000E1102";
    /**
     * The composer ids here sit in the S000P525 block S000E527x to S000E528x. DumpLogUpload
     * (S000E5222) falls outside that run.
     */
    public static final String FeedbackComposer_Frequency = "S000E5275";
    public static final String FeedbackComposer_RemoveAttachedFiles = "S000E5281";
    public static final String FeedbackComposer_DumpLogUpload = "S000E5222";
    public static final String FeedbackComposer_DumpLogCheck = "S000E5277";
    public static final String FeedbackComposer_AutoAttach = "S000E5276";



    /**
     * The login dialog S000P573 maps to buttons S000E5741 (cancel) and S000E5742 (OK), which are
     * declared further down.
     */
    public static final String Dialog_SA_Login = "S000P573";
    /**
     * The audio page S000P571 maps to S000E5721 and S000E5722.
     */
    public static final String AttachAudio = "S000P571";
    public static final String AttachAudio_Cancel = "S000E5721";
    public static final String AttachAudio_Done = "S000E5722";

    /**
     * The player page S000P572 maps to S000E5731 to S000E5735.
     */
    public static final String AttachPlayer = "S000P572";
    public static final String AttachPlayer_BackButton = "S000E5731";
    public static final String AttachPlayer_Delete = "S000E5732";
    public static final String AttachPlayer_Play = "S000E5733";
    public static final String AttachPlayer_Audio_Exit = "S000E5734";
    public static final String AttachPlayer_Audio_ProgressBar = "S000E5735";



    /**
     * Within the composer block, OK is 5288 and cancel is 5287.
     */
    public static final String Dialog_FeedbackComposer_LogSendError_OK = "S000E5288";
    public static final String Dialog_FeedbackComposer_LogSendError_Cancel = "S000E5287";

    /**
     * The composer's main bar takes the lowest ids of its block: back 5271, attach 5272, send
     * 5273, category 5274.
     */
    public static final String FeedbackComposer_BackButton = "S000E5271";
    public static final String FeedbackComposer_Send = "S000E5273";
    public static final String FeedbackComposer_Category = "S000E5274";

    /**
     * The attach menu entries are 5278 for gallery, 5279 for capture and 5280 for audio, with the
     * parent attach button at 5272.
     */
    public static final String FeedbackComposer_Attach = "S000E5272";
    public static final String FeedbackComposer_Attach_Gallery = "S000E5278";
    public static final String FeedbackComposer_Attach_Audio = "S000E5280";
    public static final String FeedbackComposer_Attach_Capture = "S000E5279";

    /**
     * The composer's dialog buttons count down from 5286 to 5282 in declaration order.
     */
    public static final String Dialog_FeedbackComposer_SendError = "S000E5286";
    public static final String Dialog_FeedbackComposer_Save_Save = "S000E5285";
    public static final String Dialog_FeedbackComposer_Save_Discard = "S000E5284";
    public static final String Dialog_FeedbackComposer_Save_Cancel = "S000E5283";
    public static final String Dialog_FeedbackComposer_SendingCancel = "S000E5282";

    /**
     * The logout dialog S000P574 maps to S000E5743 (cancel) and S000E5744 (OK), just after the
     * login dialog's 5741 and 5742.
     */
    public static final String Dialog_SA_Logout = "S000P574";
    public static final String Dialog_SA_Logout_OK = "S000E5744";
    public static final String Dialog_SA_Logout_Cancel = "S000E5743";
    public static final String Dialog_SA_Login_OK = "S000E5742";
    public static final String Dialog_SA_Login_Cancel = "S000E5741";



    /**
     * The three send-log dialogs pair page and buttons as follows: S000P526 with 5301 and 5302,
     * S000P527 with 5303 and 5304, and S000P529 with 5307 and 5308. Each radio entry uses S000EA.
     */
    public static final String Dialog_FeedbackComposer_SendLog1 = "S000P526";
    public static final String Dialog_FeedbackComposer_SendLog1_Cancel = "S000E5301";
    public static final String Dialog_FeedbackComposer_SendLog1_OK = "S000E5302";
    public static final String Dialog_FeedbackComposer_SendLog1_Radio = "S000EA";

    public static final String Dialog_FeedbackComposer_SendLog2 = "S000P527";
    public static final String Dialog_FeedbackComposer_SendLog2_Cancel = "S000E5303";
    public static final String Dialog_FeedbackComposer_SendLog2_OK = "S000E5304";
    public static final String Dialog_FeedbackComposer_SendLog2_Radio = "S000EA";

    public static final String Dialog_FeedbackComposer_SendLog3 = "S000P529";
    public static final String Dialog_FeedbackComposer_SendLog3_Cancel = "S000E5307";
    public static final String Dialog_FeedbackComposer_SendLog3_OK = "S000E5308";
    public static final String Dialog_FeedbackComposer_SendLog3_Radio = "S000EA";



    /**
     * These buttons belong to the draft dialog page S000P530.
     */
    public static final String Dialog_FeedbackComposer_Draft_Load = "S000E5312";
    public static final String Dialog_FeedbackComposer_Draft_CreateNew = "S000E5311";

    /**
     * These buttons belong to the dialog page S000P505 and follow the same pattern, giving
     * S000E5051 and S000E5052.
     */
    public static final String Dialog_ShowEnglishPage_ShowEnglish = "S000E5052";
    public static final String Dialog_ShowEnglishPage_Cancel = "S000E5051";

}
