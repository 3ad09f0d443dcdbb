/*
 * Maps 407 names to distinct int identifiers, one public static field each, and holds nothing
 * else. The fields are declared in String.compareTo order of their names, so capitals sort before
 * underscores and underscores before lowercase letters. The values rise strictly in that same
 * order, from 2131361878 to 2131363381. That span is 1503 wide, so most values inside it belong to
 * no field here. The fields are not final, so they are not compile-time constants: readers load
 * the current value at run time, and any assignment is seen by every reader.
 */
package unnamed;

/**
 * Resource identifiers.
 */
public abstract class ViewIds2 {
  /**
   * Starts the table at 2131361878, its smallest value, and the next two names follow one apart,
   * up to 2131361880.
   */
  public static int action_navigate_to_help_onboard = 2131361878;
  public static int action_navigate_to_three_onboard = 2131361879;
  public static int action_navigate_to_two_onboard = 2131361880;
  /**
   * Jumps by 5 from 2131361880, so no field holds 2131361881 to 2131361884. adCallToAction comes
   * before ad_app_icon because 'C' sorts before '_'.
   */
  public static int adCallToAction = 2131361885;
  public static int ad_app_icon = 2131361886;
  public static int ad_badge = 2131361887;
  public static int ad_body = 2131361888;
  /**
   * Steps by 3 from ad_body's 2131361888, so 2131361889 and 2131361890 belong to no field.
   */
  public static int ad_headline = 2131361891;
  public static int ad_media = 2131361892;
  public static int ad_text = 2131361894;
  /**
   * Follows ad_text because '_' sorts before 's' at the third character.
   */
  public static int adsContainer = 2131361899;
  public static int alwaysShowControllerLayout = 2131361906;
  public static int anim = 2131361909;
  /**
   * Jumps by 25 from anim's 2131361909, the widest step among the early names.
   */
  public static int aspectRatioLayout = 2131361934;
  public static int bannerAdsContainer = 2131361949;
  public static int benefitFreeListView = 2131361958;
  public static int benefitListView = 2131361959;
  /**
   * benefitNov1 through benefits take the consecutive values 2131361960 to 2131361966.
   * benefitSliderPager comes before benefits because 'S' sorts before 's'.
   */
  public static int benefitNov1 = 2131361960;
  public static int benefitNov2 = 2131361961;
  public static int benefitNov3 = 2131361962;
  public static int benefitNov4 = 2131361963;
  public static int benefitNovTextView = 2131361964;
  public static int benefitSliderPager = 2131361965;
  public static int benefits = 2131361966;
  public static int bestValueView = 2131361968;
  public static int blurView = 2131361970;
  public static int body = 2131361971;
  /**
   * Sorts before bottomBarrier because 'H' comes before 't' at the fourth character, even though
   * both names start with bot.
   */
  public static int botHorizontalGuideline = 2131361973;
  public static int bottomBarrier = 2131361977;
  public static int bottomHiddenBar = 2131361978;
  /**
   * Follows bottomHiddenBar because 'H' sorts before '_', and its value is one higher.
   */
  public static int bottom_sheet = 2131361979;
  public static int boxButtonView = 2131361984;
  /**
   * btnActivate through btnSetting fill 17 consecutive values, 2131361991 to 2131362007.
   */
  public static int btnActivate = 2131361991;
  public static int btnCancel = 2131361992;
  public static int btnCancelSubscription = 2131361993;
  public static int btnCancelSubscriptionView = 2131361994;
  public static int btnClaimNow = 2131361995;
  public static int btnContinue = 2131361996;
  public static int btnCreateAccount = 2131361997;
  public static int btnDsFreeDarkBlueAction = 2131361998;
  public static int btnHowToCancel = 2131361999;
  public static int btnHowToCancelView = 2131362000;
  public static int btnLogin = 2131362001;
  public static int btnOk = 2131362002;
  public static int btnOpenWebsite = 2131362003;
  public static int btnReceiveFreeVersionReceive = 2131362004;
  public static int btnReconnect = 2131362005;
  public static int btnRegister = 2131362006;
  public static int btnSetting = 2131362007;
  /**
   * Resumes at 2131362009 after btnSetting's 2131362007, so no field holds 2131362008. btnSignIn
   * through btnYes then run consecutively up to 2131362014.
   */
  public static int btnSignIn = 2131362009;
  public static int btnStartFreePlan = 2131362010;
  public static int btnStartFreeVersion = 2131362011;
  public static int btnStartPlan = 2131362012;
  public static int btnToggleBottomBar = 2131362013;
  public static int btnYes = 2131362014;
  public static int centerGuideline = 2131362025;
  public static int centerTrialDes = 2131362027;
  /**
   * Sorts before chkAlwaysShowController because 'e' comes before 'k' at the third character.
   */
  public static int checkbox = 2131362033;
  public static int chkAlwaysShowController = 2131362035;
  public static int chkSelected = 2131362036;
  public static int chkShowLedBar = 2131362037;
  public static int chkUseKeyboard = 2131362038;
  public static int closeButton = 2131362045;
  public static int closeText = 2131362046;
  public static int composeView = 2131362060;
  /**
   * Comes before container because 's' sorts before 't' at the fourth character.
   */
  public static int constrainDsStoreFreeHeader = 2131362065;
  public static int container = 2131362068;
  public static int contentScrollView = 2131362072;
  public static int controlsFragment = 2131362075;
  public static int crossButtonView = 2131362082;
  public static int cstBenefits = 2131362083;
  public static int cta = 2131362084;
  public static int description = 2131362098;
  public static int descriptionTextView = 2131362099;
  public static int disconnectLayout = 2131362113;
  /**
   * dot1 to dot4 take 2131362116 to 2131362119, one apart, in the same order as their digits.
   */
  public static int dot1 = 2131362116;
  public static int dot2 = 2131362117;
  public static int dot3 = 2131362118;
  public static int dot4 = 2131362119;
  public static int dpadView = 2131362121;
  public static int dsDescription = 2131362132;
  public static int dsSubTitle = 2131362133;
  public static int dsTitle = 2131362134;
  public static int edtContent = 2131362142;
  public static int edtLayoutIp = 2131362143;
  public static int edtLayoutRegisterNumber = 2131362144;
  public static int edtLink = 2131362145;
  public static int eightGuide = 2131362146;
  public static int endSkuView = 2131362152;
  public static int endVerticalGuideLine = 2131362154;
  public static int exitButton = 2131362160;
  /**
   * Jumps by 54 from exitButton's 2131362160 to 2131362214, the widest step up to this point.
   */
  public static int faceButtonsView = 2131362214;
  public static int fifthGuide = 2131362222;
  public static int firstBenefit = 2131362227;
  public static int firstGuide = 2131362228;
  public static int flow = 2131362241;
  public static int fourthBenefit = 2131362243;
  public static int fourthGuide = 2131362244;
  public static int fragNavHost = 2131362245;
  public static int frameAds = 2131362247;
  public static int frameLoading = 2131362248;
  public static int frameNativeAds = 2131362249;
  public static int frameProgress = 2131362250;
  public static int freeTrialOffer = 2131362251;
  /**
   * Jumps by 226 from freeTrialOffer's 2131362251 to 2131362477, the widest gap in the whole
   * table.
   */
  public static int groupNonTrial = 2131362477;
  public static int groupTrial = 2131362478;
  public static int guideCenter = 2131362482;
  public static int guidelineBottom = 2131362483;
  public static int guidelineCenter = 2131362484;
  /**
   * Follows guidelineCenter because 'd' sorts before 'l' at the fourth character. guideCenter also
   * came before guidelineBottom because 'C' sorts before 'l'.
   */
  public static int guildAds = 2131362485;
  public static int guildTop = 2131362486;
  public static int headerContainer = 2131362488;
  public static int headerImage = 2131362489;
  public static int headerLayout = 2131362490;
  public static int horizontalGuideline = 2131362499;
  public static int icAlwaysShow = 2131362541;
  public static int icDisconnect = 2131362542;
  public static int icLedBar = 2131362543;
  public static int icOrientation = 2131362544;
  /**
   * Follows icOrientation because 'O' sorts before 'o', so letter case alone decides the order
   * here.
   */
  public static int icon = 2131362545;
  public static int image = 2131362551;
  public static int imageSlider = 2131362552;
  /**
   * img through imgStep3 occupy 29 consecutive values, 2131362555 to 2131362583.
   */
  public static int img = 2131362555;
  public static int imgAutoRotate = 2131362556;
  public static int imgBack = 2131362557;
  public static int imgBackground = 2131362558;
  public static int imgBannerPremium = 2131362559;
  public static int imgBg = 2131362560;
  public static int imgBgXmas = 2131362561;
  public static int imgClose = 2131362562;
  public static int imgDirectStore = 2131362563;
  public static int imgDone = 2131362564;
  public static int imgDsFreeDarkBlueClose = 2131362565;
  public static int imgGift = 2131362566;
  public static int imgHeader = 2131362567;
  public static int imgHeart = 2131362568;
  public static int imgIcon = 2131362569;
  public static int imgInstruction = 2131362570;
  public static int imgIntro = 2131362571;
  public static int imgLockLandscape = 2131362572;
  public static int imgLockPortrait = 2131362573;
  public static int imgLogo = 2131362574;
  public static int imgMic = 2131362575;
  public static int imgRating = 2131362576;
  public static int imgReceiveFreeVersionClose = 2131362577;
  public static int imgSend = 2131362578;
  public static int imgSetting = 2131362579;
  public static int imgSignature = 2131362580;
  public static int imgStep1 = 2131362581;
  public static int imgStep2 = 2131362582;
  public static int imgStep3 = 2131362583;
  public static int indicator = 2131362588;
  public static int indicator1 = 2131362589;
  public static int indicator2 = 2131362590;
  public static int indicator3 = 2131362591;
  public static int indicatorGroup = 2131362592;
  public static int indicators = 2131362593;
  public static int itemView = 2131362605;
  public static int item_subs_view = 2131362607;
  public static int keyboardOptionLayout = 2131362611;
  /**
   * Comes before l1l2ButtonView because 'B' sorts before 'l'. Later, l3r3TooltipAnchorLayout comes
   * before labelSpecial because digits sort before letters.
   */
  public static int l1ButtonView = 2131362612;
  public static int l1l2ButtonView = 2131362613;
  public static int l2ButtonView = 2131362614;
  public static int l3r3TooltipAnchorLayout = 2131362615;
  public static int labelSpecial = 2131362616;
  /**
   * layoutBenefit through ledColorView take nine consecutive values, 2131362620 to 2131362628.
   */
  public static int layoutBenefit = 2131362620;
  public static int layoutBestOffer = 2131362621;
  public static int layoutContentDs = 2131362622;
  public static int layoutContentSubscription = 2131362623;
  public static int layoutHeader = 2131362624;
  public static int layoutLogout = 2131362625;
  public static int layoutTermPolicy = 2131362626;
  public static int layoutUserProfile = 2131362627;
  public static int ledColorView = 2131362628;
  public static int leftAnalogStickView = 2131362630;
  /**
   * linearAds through linearUser fill 25 consecutive values, 2131362637 to 2131362661.
   */
  public static int linearAds = 2131362637;
  public static int linearBody = 2131362638;
  public static int linearContent = 2131362639;
  public static int linearDeviceManagement = 2131362640;
  public static int linearDsStoreFrePolicy = 2131362641;
  public static int linearEmailUs = 2131362642;
  public static int linearGamepadMode = 2131362643;
  public static int linearGiftLucky = 2131362644;
  public static int linearGroup1 = 2131362645;
  public static int linearHeader = 2131362646;
  public static int linearItemDs = 2131362647;
  public static int linearItemDsTrial = 2131362648;
  public static int linearItemFreeVersion = 2131362649;
  public static int linearLanguage = 2131362650;
  public static int linearManageGame = 2131362651;
  public static int linearManageSubscription = 2131362652;
  public static int linearPrivacy = 2131362653;
  public static int linearProfileSetting = 2131362654;
  public static int linearRemoteMode = 2131362655;
  public static int linearReviewApp = 2131362656;
  public static int linearShareApp = 2131362657;
  public static int linearStreamingSetting = 2131362658;
  public static int linearTerms = 2131362659;
  public static int linearTimer = 2131362660;
  public static int linearUser = 2131362661;
  public static int listView = 2131362665;
  public static int llFreeVersion = 2131362667;
  public static int llSku = 2131362668;
  public static int llTop = 2131362669;
  public static int loading = 2131362671;
  public static int logo = 2131362674;
  public static int logoGuideLine = 2131362675;
  public static int loopingViewPager = 2131362676;
  public static int mainContent = 2131362680;
  public static int mainLayout = 2131362681;
  public static int mainView = 2131362682;
  /**
   * Jumps by 216 from mainView's 2131362682 to 2131362898, the second widest gap. It sorts after
   * mainView because 'e' follows 'a'.
   */
  public static int media_view = 2131362898;
  public static int microphoneLayout = 2131362901;
  public static int moonButtonView = 2131362910;
  public static int nativeAdsAction = 2131362940;
  public static int nativeAdsBody = 2131362941;
  public static int nativeAdsContainer = 2131362942;
  public static int nativeAdsIcon = 2131362943;
  /**
   * Follows nativeAdsIcon at 2131362944 because 'A' sorts before '_'.
   */
  public static int native_ad_view = 2131362944;
  /**
   * nav_help_onboard at 2131362951 and nav_one_onboard at 2131362953 leave 2131362952 to no field.
   */
  public static int nav_help_onboard = 2131362951;
  public static int nav_one_onboard = 2131362953;
  public static int nav_three_onboard = 2131362954;
  public static int nav_two_onboard = 2131362955;
  public static int nextPaymentTextView = 2131362967;
  public static int oneOn4VerticalGuideline = 2131362983;
  public static int optionsButtonView = 2131363003;
  public static int orientationModeLayout = 2131363004;
  public static int outsideView = 2131363006;
  public static int parentLayout = 2131363014;
  public static int pinInputLayout = 2131363024;
  public static int playerIndexView = 2131363025;
  /**
   * priceAfterTrial through privacyTextView run consecutively from 2131363030 to 2131363037.
   * primary comes before privacyPolicyTextView because 'm' sorts before 'v'.
   */
  public static int priceAfterTrial = 2131363030;
  public static int priceDuration = 2131363031;
  public static int priceNextTextView = 2131363032;
  public static int priceTextView = 2131363033;
  public static int primary = 2131363034;
  public static int privacyPolicyTextView = 2131363035;
  public static int privacyPolicyView = 2131363036;
  public static int privacyTextView = 2131363037;
  public static int progressContinueNewFlow = 2131363039;
  public static int psButtonView = 2131363045;
  public static int purchasedTextView = 2131363046;
  public static int pyramidButtonView = 2131363047;
  public static int r1ButtonView = 2131363049;
  public static int r1r2ButtonView = 2131363050;
  public static int r2ButtonView = 2131363051;
  public static int registerManuallyFragment = 2131363060;
  public static int rightAnalogStickView = 2131363069;
  public static int rootDSView = 2131363073;
  public static int rootItem = 2131363074;
  public static int rootView = 2131363075;
  /**
   * Follows rootView because 'V' sorts before '_', and takes 2131363076.
   */
  public static int root_item_view = 2131363076;
  public static int rpView = 2131363079;
  public static int rvFirmware = 2131363081;
  /**
   * Comes after rvFirmware, which is its prefix and so sorts first. The rv names run consecutively
   * from 2131363081 to 2131363085.
   */
  public static int rvFirmwares = 2131363082;
  public static int rvFps = 2131363083;
  public static int rvLanguage = 2131363084;
  public static int rvResolution = 2131363085;
  public static int scrollInstruction = 2131363094;
  public static int scrollView = 2131363095;
  public static int secondBenefit = 2131363110;
  public static int secondGuide = 2131363111;
  public static int separator = 2131363115;
  public static int setting_language_title = 2131363116;
  /**
   * Follows setting_language_title because 't' sorts before 'v' at the third character.
   */
  public static int seventhGuide = 2131363117;
  public static int shareButtonView = 2131363118;
  public static int showLedBarLayout = 2131363124;
  public static int sixthGuide = 2131363130;
  /**
   * skuContainer through skuTrialTextView span 2131363133 to 2131363143 but leave out 2131363136,
   * between skuDivider and skuLabel.
   */
  public static int skuContainer = 2131363133;
  public static int skuDescription = 2131363134;
  public static int skuDivider = 2131363135;
  public static int skuLabel = 2131363137;
  public static int skuListView = 2131363138;
  public static int skuNameTextView = 2131363139;
  public static int skuPrice = 2131363140;
  public static int skuTextView = 2131363141;
  public static int skuTitle = 2131363142;
  public static int skuTrialTextView = 2131363143;
  /**
   * Comes before splash_select_language_title because 's' sorts before 't' after the shared
   * prefix.
   */
  public static int splash_select_language_sub_title = 2131363158;
  public static int splash_select_language_title = 2131363159;
  public static int startVerticalGuideLine = 2131363174;
  public static int statusView = 2131363177;
  /**
   * step1Body through step3Title take twelve consecutive values, 2131363180 to 2131363191. They
   * are grouped by step number and, within each step, ordered Body, Btn, Separator, Title.
   */
  public static int step1Body = 2131363180;
  public static int step1Btn = 2131363181;
  public static int step1Separator = 2131363182;
  public static int step1Title = 2131363183;
  public static int step2Body = 2131363184;
  public static int step2Btn = 2131363185;
  public static int step2Separator = 2131363186;
  public static int step2Title = 2131363187;
  public static int step3Body = 2131363188;
  public static int step3Btn = 2131363189;
  public static int step3Separator = 2131363190;
  public static int step3Title = 2131363191;
  public static int subTitle = 2131363194;
  /**
   * Follows subTitle because 'T' sorts before 's'. subscriptionTitleTextView then follows this
   * name because 'S' sorts before 'c'.
   */
  public static int subsSinceTextView = 2131363198;
  public static int subsSinceTimeTextView = 2131363199;
  public static int subscriptionTitleTextView = 2131363202;
  public static int surfaceView = 2131363204;
  public static int swTrial = 2131363206;
  public static int tabBenefits = 2131363207;
  public static int termAndConditionsTextView = 2131363222;
  public static int termAndConditionsView = 2131363223;
  public static int termConditionTextView = 2131363224;
  public static int termTextView = 2131363225;
  /**
   * Follows termTextView because 'r' sorts before 'x' at the third character.
   */
  public static int textView = 2131363233;
  public static int thenPriceTextView = 2131363245;
  public static int thirdBenefit = 2131363246;
  public static int thirdGuide = 2131363247;
  public static int threeOn4VerticalGuideline = 2131363248;
  public static int title = 2131363250;
  public static int titleHeaderTxt = 2131363252;
  public static int toolbar = 2131363255;
  public static int topBar = 2131363257;
  public static int topHorizontalGuideline = 2131363258;
  public static int touchpadOnlyFragment = 2131363261;
  public static int touchpadView = 2131363262;
  public static int trialDescription = 2131363273;
  public static int trialTitle = 2131363274;
  /**
   * txtAboutAndSetting through txtUserId form the longest run in the table: 80 consecutive values,
   * 2131363278 to 2131363357.
   */
  public static int txtAboutAndSetting = 2131363278;
  public static int txtBasic = 2131363279;
  public static int txtBody = 2131363280;
  public static int txtCancelAnyTime = 2131363281;
  public static int txtContent = 2131363282;
  public static int txtContinue = 2131363283;
  public static int txtContinueNewFlow = 2131363284;
  public static int txtDescription = 2131363285;
  public static int txtDescriptionTrial = 2131363286;
  public static int txtDetail1 = 2131363287;
  public static int txtDetail2 = 2131363288;
  public static int txtDetail3 = 2131363289;
  public static int txtDetail4 = 2131363290;
  public static int txtDeviceManagement = 2131363291;
  public static int txtDeviceName = 2131363292;
  public static int txtDigit1 = 2131363293;
  public static int txtDigit2 = 2131363294;
  public static int txtDigit3 = 2131363295;
  public static int txtDigit4 = 2131363296;
  public static int txtDrawerSubtitle = 2131363297;
  public static int txtDrawerTitle = 2131363298;
  public static int txtDsFreeDarkBlueExpiredDays = 2131363299;
  public static int txtDsFreeDarkBluePrice = 2131363300;
  public static int txtDsFreeDarkBlueTitle = 2131363301;
  public static int txtDsFreeLightBluePrice = 2131363302;
  public static int txtDsLightDarkBlueExpiredDays = 2131363303;
  public static int txtDsLightDarkBlueTitle = 2131363304;
  public static int txtFooter = 2131363305;
  public static int txtFps = 2131363306;
  public static int txtGamepad = 2131363307;
  public static int txtGetNow = 2131363308;
  public static int txtGetStart = 2131363309;
  /**
   * Comes before txtInstruction because 'P' sorts before 'n'.
   */
  public static int txtIP = 2131363310;
  public static int txtInstruction = 2131363311;
  public static int txtInstructionContent = 2131363312;
  public static int txtInstructionDisclaimer = 2131363313;
  public static int txtInstructionNumber = 2131363314;
  public static int txtInstructionSubContent = 2131363315;
  public static int txtKeyboard = 2131363316;
  public static int txtKeyboardBody = 2131363317;
  public static int txtKeyboardTitle = 2131363318;
  public static int txtLogin = 2131363319;
  public static int txtLucky = 2131363320;
  public static int txtLuckyContent = 2131363321;
  public static int txtMicStatus = 2131363322;
  public static int txtNext = 2131363323;
  public static int txtNo = 2131363324;
  public static int txtNoManageSubscription = 2131363325;
  public static int txtOldPrice = 2131363326;
  /**
   * txtPSGE7, txtPSLT7 and txtPremium sort in that order because 'S' comes before 'r'.
   */
  public static int txtPSGE7 = 2131363327;
  public static int txtPSGE8 = 2131363328;
  public static int txtPSLT7 = 2131363329;
  public static int txtPremium = 2131363330;
  public static int txtPremiumTitle = 2131363331;
  public static int txtPrice = 2131363332;
  public static int txtPriceHigher = 2131363333;
  public static int txtPriceSaleOff = 2131363334;
  public static int txtPrivacy = 2131363335;
  public static int txtPrivacyPolicy = 2131363336;
  public static int txtProfileSetting = 2131363337;
  /**
   * Follows txtProfileSetting because 'r' sorts before 's'. txtPs5, txtPsNickName and
   * txtPsnAccountId then order as '5', then 'N', then 'n'.
   */
  public static int txtPs5 = 2131363338;
  public static int txtPsNickName = 2131363339;
  public static int txtPsnAccountId = 2131363340;
  public static int txtPsnId = 2131363341;
  public static int txtQuit = 2131363342;
  public static int txtReceiveFreeVersionContent = 2131363343;
  public static int txtRegisterNumber = 2131363344;
  public static int txtRemote = 2131363345;
  public static int txtResolution = 2131363346;
  public static int txtSkip = 2131363347;
  public static int txtStreamingSetting = 2131363348;
  public static int txtSubContent = 2131363349;
  public static int txtSubtitle = 2131363350;
  public static int txtTermAndCondition = 2131363351;
  public static int txtTermCondition = 2131363352;
  public static int txtTermContent = 2131363353;
  public static int txtTime = 2131363354;
  public static int txtTimer = 2131363355;
  public static int txtTitle = 2131363356;
  public static int txtUserId = 2131363357;
  /**
   * Resumes at 2131363364 after txtUserId's 2131363357, a step of 7.
   */
  public static int verticalGuideline = 2131363364;
  public static int verticalSeparator = 2131363365;
  public static int videoBotSeparator = 2131363367;
  public static int videoContainer = 2131363368;
  public static int videoTopSeparator = 2131363369;
  public static int videoView = 2131363370;
  public static int viewXmasInstruction = 2131363372;
  /**
   * Ends the table at 2131363381, its largest value, nine above viewXmasInstruction.
   */
  public static int webView = 2131363381;
}
