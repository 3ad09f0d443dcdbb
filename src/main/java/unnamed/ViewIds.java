/*
 * Copies R.id values into plain static int fields named like the ids, for code that looks views up
 * by field name. The class is abstract and holds only statics, so it is never instantiated. The
 * fields aren't final, so they aren't compile-time constants and Java switch case labels can't use
 * them. A renamed or removed id fails the build here.
 */
package unnamed;

import co.solvaza.psremote.R;

/**
 * View ids the base library's bindings look up, as the linked resource table gives them.
 */
public abstract class ViewIds {
    /**
     * The fields run in ASCII order of their names, with upper case before underscore before lower
     * case. That is why btnRegister precedes btn_close and imgBack precedes img_background, and
     * new ids go in their sorted place.
     */
    public static int btnActivate = R.id.btnActivate;
    public static int btnCancel = R.id.btnCancel;
    public static int btnContinue = R.id.btnContinue;
    public static int btnCreateAccount = R.id.btnCreateAccount;
    public static int btnLogin = R.id.btnLogin;
    public static int btnOk = R.id.btnOk;
    public static int btnOpenWebsite = R.id.btnOpenWebsite;
    public static int btnRegister = R.id.btnRegister;
    /**
     * Holds the same value as ViewIds3.btn_close, since both copy R.id.btn_close.
     */
    public static int btn_close = R.id.btn_close;
    public static int descriptionTextView = R.id.descriptionTextView;
    /**
     * Each value is only an id. findViewById with it returns null when the inflated layout has no
     * view with that id.
     */
    public static int edtLayoutIp = R.id.edtLayoutIp;
    public static int edtLayoutRegisterNumber = R.id.edtLayoutRegisterNumber;
    public static int edtLink = R.id.edtLink;
    public static int endSkuView = R.id.endSkuView;
    public static int iconImage = R.id.iconImage;
    public static int img = R.id.img;
    public static int imgBack = R.id.imgBack;
    public static int imgInstruction = R.id.imgInstruction;
    public static int img_background = R.id.img_background;
    public static int indicatorGroup = R.id.indicatorGroup;
    public static int listSetingView = R.id.listSetingView;
    public static int listView = R.id.listView;
    /**
     * ViewIds3.loadingTitleTextView copies the same R.id entry, so the two fields hold the same
     * id.
     */
    public static int loadingTitleTextView = R.id.loadingTitleTextView;
    public static int logo = R.id.logo;
    public static int logoGuideLine = R.id.logoGuideLine;
    public static int nameTextView = R.id.nameTextView;
    public static int nativeAdsContainer = R.id.nativeAdsContainer;
    public static int priceTextView = R.id.priceTextView;
    public static int privacyPolicyTextView = R.id.privacyPolicyTextView;
    public static int privacyTextView = R.id.privacyTextView;
    public static int progressView = R.id.progressView;
    public static int ps4Icon = R.id.ps4Icon;
    public static int skuIcon = R.id.skuIcon;
    public static int skuTextView = R.id.skuTextView;
    public static int spin_kit = R.id.spin_kit;
    public static int statusView = R.id.statusView;
    public static int subscriptionTermsTextView = R.id.subscriptionTermsTextView;
    public static int subscriptionTermsView = R.id.subscriptionTermsView;
    public static int subscriptionTitleTextView = R.id.subscriptionTitleTextView;
    public static int termAndConditionsTextView = R.id.termAndConditionsTextView;
    public static int termConditionTextView = R.id.termConditionTextView;
    public static int termTextView = R.id.termTextView;
    public static int topBar = R.id.topBar;
    public static int touchpadView = R.id.touchpadView;
    public static int tvPrivacy = R.id.tvPrivacy;
    public static int tvTerm = R.id.tvTerm;
    public static int txtContent = R.id.txtContent;
    public static int txtFooter = R.id.txtFooter;
    public static int txtIP = R.id.txtIP;
    public static int txtInstruction = R.id.txtInstruction;
    public static int txtNext = R.id.txtNext;
    public static int txtRegisterNumber = R.id.txtRegisterNumber;
    public static int txtSkip = R.id.txtSkip;
    public static int txtTitle = R.id.txtTitle;
    public static int verticalGuideline = R.id.verticalGuideline;
    public static int videoContainer = R.id.videoContainer;
    public static int videoView = R.id.videoView;
    public static int webView = R.id.webView;
}
