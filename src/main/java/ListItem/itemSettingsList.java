/*
 * Gathers the settings the app reads into one mutable bean: account and visitor ids, display
 * switches, payment options, links, splash screen text and catalogue behaviour. Almost every
 * member is a plain getter and setter over a private field. Three transform or check on read:
 * getIsMiladi and getIsDecimal turn stored int codes into booleans by different rules, and
 * getCurrencyType calls length() on its field. Many switches are int codes (ShowBanner1,
 * PayCheque, forceUpdate) while others are boolean (Online, Guest), so callers must use the type
 * each getter returns. Nothing is validated, and fields left unset keep Java defaults of 0, false
 * or null.
 */
package ListItem;

public class itemSettingsList {
    /**
     * visitorId is int while customerId is long; ServiceNumberFactor and MaxInsertedCatalog are
     * long as well.
     */
    private int visitorId;
    private String dbName;
    /**
     * IsMiladi and IsDecimal are stored as int but read back as boolean, and the two getters use
     * different rules; see getIsMiladi.
     */
    private int IsMiladi;
    private int IsDecimal;
    /**
     * DecimalDigit is stored as given and is not tied to IsDecimal here, so it keeps its value
     * even when getIsDecimal returns false.
     */
    private int DecimalDigit;
    private int SellPolicy;
    private String CurrencyType;
    private String banner1;
    private String banner2;
    /**
     * The Show fields are int flags, not booleans; their getters return the raw int, and the
     * caller decides which values count as on.
     */
    private int ShowProfit;
    private int ShowBanner1;
    private int ShowBanner2;
    private int ShowCategory;
    private int ShowBestProfit;
    private int ShowBestSeller;
    private int ShowRecommender;
    private int ShowNew;
    private int ShowFavorite;
    /**
     * moein is a double while MinPayAmmount is long, so only the former can carry a fractional
     * part.
     */
    private double moein;
    private String customerName;
    private long customerId;
    /**
     * Kept as a plain String field and returned as stored by getPassword.
     */
    private String Password;
    private int unit2Permission;
    /**
     * offerPercent is a float here, whereas OfferPercent in itemKalaList is a double; combining
     * them widens this value to double.
     */
    private float offerPercent;
    /**
     * The payment options are separate int codes; nothing here makes them exclusive, so several
     * may be non-zero at once.
     */
    private int PayNaghdi;
    private int PayHybird;
    private int PayNesie;
    private int PayCheque;
    private long MinPayAmmount;
    /**
     * The MaxPromiseDay limits are stored as int with no range check, so zero or negative values
     * are kept as given.
     */
    private int MaxPromiseDayNesie;
    private int MaxPromiseDayCheque;
    private String MerchentIdZarinPal;
    private int updateTime;
    private int IconType;
    /**
     * Color and SplashBackgroundColor are plain ints, stored without any check on their value.
     */
    private int Color;
    private int forceUpdate;
    private int showPrice;
    private int showStock;
    private int controlStock;
    /**
     * The boolean switches start false, so a settings object not yet filled reports each of them
     * as off.
     */
    private boolean Active;
    /**
     * ForceUpdateVersion is a String and is separate from the int forceUpdate field; any
     * comparison with a version number has to parse it first.
     */
    private String ForceUpdateVersion;
    private String Rolls;
    private boolean CustomerEditable;
    private boolean CustomerPoint;
    private boolean CustomerGroupSelection;
    private boolean Online;
    private boolean Guest;
    private boolean ApplyOffer;
    private boolean JSON;
    /**
     * The URL fields are plain strings; none is parsed or checked here, and each stays null until
     * set.
     */
    private String VideoUrl;
    private String UpdateUrl;
    private String TelegramUrl;
    private String WebsiteUrl;
    private String InstagramUrl;
    private String Mobile;
    private int DefaultSortState;
    private int FactorSms;
    private String Unit1Label;
    private String Unit2Label;
    private int CategoryType;
    private long ServiceNumberFactor;
    private String SplashLogo;
    private int SplashBackgroundColor;
    private String SplashText1;
    private String SplashText2;
    private String SplashText3;
    private long MaxInsertedCatalog;
    private int QuickAddType;
    private String PriceLabel;
    private String WhatsAppNumber;
    private int forceDoc;
    private int payOnDelivery;
    private int giftCalculate;
    private String KalaSearchItem;
    private int CustomSplash;
    private int DeliveryTimeBox;
    private int StreamCount;
    private int InquiryStock;
    /**
     * SupportedLanguages and CatalogImagesFormat are single strings; any list they hold must be
     * split by the caller.
     */
    private String SupportedLanguages;
    private String CatalogImagesFormat;
    private int ShowCountKala;
    private boolean ForgetPasswordState;
    private boolean QuickFactorSubmit;
    private boolean FinancialPermission;

    public itemSettingsList() {
    }


    /**
     * dbName, customerName and customerId use a lower-case letter after get or set, so the methods
     * are getdbName and setcustomerId, not getDbName or setCustomerId.
     */
    public String getdbName() {
        return dbName;
    }

    public void setdbName(String dbName) {
        this.dbName = dbName;
    }


    public String getcustomerName() {
        return customerName;
    }

    public void setcustomerName(String customerName) {
        this.customerName = customerName;
    }

    public long getcustomerId() {
        return customerId;
    }

    public void setcustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        this.Password = password;
    }

    public int getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(int showPrice) {
        this.showPrice = showPrice;
    }

    public int getShowStock() {
        return showStock;
    }

    public void setShowStock(int showStock) {
        this.showStock = showStock;
    }

    public int getControlStock() {
        return controlStock;
    }

    public void setControlStock(int controlStock) {
        this.controlStock = controlStock;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * True only when the stored code is exactly 1: 1 gives true, while 0, 2 or -1 all give false.
     */
    public boolean getIsMiladi() {
        return IsMiladi == 1;
    }

    /**
     * Takes the int code, not a boolean, so setter and getter types differ; pass 1 to make
     * getIsMiladi return true.
     */
    public void setIsMiladi(int isMiladi) {
        this.IsMiladi = isMiladi;
    }

    /**
     * Unlike getIsMiladi, any non-zero code gives true: 1, 2 and -1 all do, and only 0 gives
     * false. So a stored 2 reads as true here but false in getIsMiladi.
     */
    public boolean getIsDecimal() {
        return IsDecimal != 0;
    }

    /**
     * Any non-zero int makes getIsDecimal return true.
     */
    public void setIsDecimal(int isDecimal) {
        IsDecimal = isDecimal;
    }

    public int getDecimalDigit() {
        return DecimalDigit;
    }

    public void setDecimalDigit(int decimalDigit) {
        this.DecimalDigit = decimalDigit;
    }

    public int getSellPolicy() {
        return SellPolicy;
    }

    public void setSellPolicy(int sellPolicy) {
        this.SellPolicy = sellPolicy;
    }

    /**
     * Calls length() on CurrencyType, so the field must hold a non-null string before this getter
     * runs. Both branches then return the stored string unchanged, including an empty one.
     */
    public String getCurrencyType() {
        if (CurrencyType.length() > 0)
            return CurrencyType;
        else
            return CurrencyType;

    }

    public void setCurrencyType(String currencyType) {
        this.CurrencyType = currencyType;
    }

    public String getBanner1() {
        return banner1;
    }

    public void setBanner1(String banner1) {
        this.banner1 = banner1;
    }

    public String getBanner2() {
        return banner2;
    }

    public void setBanner2(String banner2) {
        this.banner2 = banner2;
    }

    public int getShowProfit() {
        return ShowProfit;
    }

    public void setShowProfit(int showProfit) {
        ShowProfit = showProfit;
    }

    public int getShowBanner1() {
        return ShowBanner1;
    }

    public void setShowBanner1(int showBanner1) {
        ShowBanner1 = showBanner1;
    }

    public int getShowBanner2() {
        return ShowBanner2;
    }

    public void setShowBanner2(int showBanner2) {
        ShowBanner2 = showBanner2;
    }

    public int getShowCategory() {
        return ShowCategory;
    }

    public void setShowCategory(int showCategory) {
        ShowCategory = showCategory;
    }

    public int getShowBestProfit() {
        return ShowBestProfit;
    }

    public void setShowBestProfit(int showBestProfit) {
        ShowBestProfit = showBestProfit;
    }

    public int getShowBestSeller() {
        return ShowBestSeller;
    }

    public void setShowBestSeller(int showBestSeller) {
        ShowBestSeller = showBestSeller;
    }

    public int getShowRecommender() {
        return ShowRecommender;
    }

    public void setShowRecommender(int showRecommender) {
        ShowRecommender = showRecommender;
    }

    public int getShowNew() {
        return ShowNew;
    }

    public void setShowNew(int showNew) {
        ShowNew = showNew;
    }

    public int getShowFavorite() {
        return ShowFavorite;
    }

    public void setShowFavorite(int showFavorite) {
        ShowFavorite = showFavorite;
    }

    public int getUnit2Permission() {
        return unit2Permission;
    }

    public void setUnit2Permission(int unit2Permission) {
        this.unit2Permission = unit2Permission;
    }

    /**
     * Float precision: a value like 12.5 is held exactly, but one like 0.1 is held only
     * approximately.
     */
    public float getOfferPercent() {
        return offerPercent;
    }

    public void setOfferPercent(float offerPercent) {
        this.offerPercent = offerPercent;
    }

    public int getPayNaghdi() {
        return PayNaghdi;
    }

    public void setPayNaghdi(int payNaghdi) {
        PayNaghdi = payNaghdi;
    }

    public int getPayHybird() {
        return PayHybird;
    }

    public void setPayHybird(int payHybird) {
        PayHybird = payHybird;
    }

    public int getPayNesie() {
        return PayNesie;
    }

    public void setPayNesie(int payNesie) {
        PayNesie = payNesie;
    }

    public int getPayCheque() {
        return PayCheque;
    }

    public void setPayCheque(int payCheque) {
        PayCheque = payCheque;
    }

    public long getMinPayAmmount() {
        return MinPayAmmount;
    }

    public void setMinPayAmmount(long minPayAmmount) {
        MinPayAmmount = minPayAmmount;
    }

    public int getMaxPromiseDayNesie() {
        return MaxPromiseDayNesie;
    }

    public void setMaxPromiseDayNesie(int maxPromiseDayNesie) {
        MaxPromiseDayNesie = maxPromiseDayNesie;
    }

    public int getMaxPromiseDayCheque() {
        return MaxPromiseDayCheque;
    }

    public void setMaxPromiseDayCheque(int maxPromiseDayCheque) {
        MaxPromiseDayCheque = maxPromiseDayCheque;
    }

    public String getMerchentIdZarinPal() {
        return MerchentIdZarinPal;
    }

    public void setMerchentIdZarinPal(String merchentIdZarinPal) {
        MerchentIdZarinPal = merchentIdZarinPal;
    }

    public int getIconType() {
        return IconType;
    }

    public void setIconType(int iconType) {
        IconType = iconType;
    }

    /**
     * getColor and setColor are not adjacent; setColor sits after the customer flag accessors.
     */
    public int getColor() {
        return Color;
    }

    /**
     * Uses get rather than is for a boolean, unlike isOnline and isActive, so callers must use
     * getGuest.
     */
    public boolean getGuest() {
        return Guest;
    }

    public void setGuest(boolean guest) {
        Guest = guest;
    }

    public boolean isCustomerPoint() {
        return CustomerPoint;
    }

    public void setCustomerPoint(boolean customerPoint) {
        this.CustomerPoint = customerPoint;
    }

    public boolean isCustomerEditable() {
        return CustomerEditable;
    }

    public void setCustomerEditable(boolean customerEditable) {
        this.CustomerEditable = customerEditable;
    }

    public void setColor(int color) {
        Color = color;
    }

    public String getRolls() {
        return Rolls;
    }

    public void setRolls(String rolls) {
        Rolls = rolls;
    }

    public double getMoein() {
        return moein;
    }

    public void setMoein(double moein) {
        this.moein = moein;
    }

    public int getPayOnDelivery() {
        return payOnDelivery;
    }

    public void setPayOnDelivery(int payOnDelivery) {
        this.payOnDelivery = payOnDelivery;
    }

    public int getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(int visitorId) {
        this.visitorId = visitorId;
    }

    public int getForceDoc() {
        return forceDoc;
    }

    public void setForceDoc(int forceDoc) {
        this.forceDoc = forceDoc;
    }

    public int getGiftCalculate() {
        return giftCalculate;
    }

    public void setGiftCalculate(int giftCalculate) {
        this.giftCalculate = giftCalculate;
    }

    public boolean isOnline() {
        return Online;
    }

    public void setOnline(boolean online) {
        Online = online;
    }

    /**
     * This getter has no get or is prefix and must be called as ApplyOffer().
     */
    public boolean ApplyOffer() {
        return ApplyOffer;
    }

    public void setApplyOffer(boolean applyOffer) {
        ApplyOffer = applyOffer;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getUpdateUrl() {
        return UpdateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        UpdateUrl = updateUrl;
    }

    public String getTelegramUrl() {
        return TelegramUrl;
    }

    public void setTelegramUrl(String telegramUrl) {
        TelegramUrl = telegramUrl;
    }

    public String getWebsiteUrl() {
        return WebsiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        WebsiteUrl = websiteUrl;
    }

    public String getInstagramUrl() {
        return InstagramUrl;
    }

    public void setInstagramUrl(String instagramUrl) {
        InstagramUrl = instagramUrl;
    }

    public int getDefaultSortState() {
        return DefaultSortState;
    }

    public void setDefaultSortState(int defaultSortState) {
        DefaultSortState = defaultSortState;
    }

    public int getFactorSms() {
        return FactorSms;
    }

    public void setFactorSms(int factorSms) {
        FactorSms = factorSms;
    }

    public boolean isJSON() {
        return JSON;
    }

    /**
     * The parameter shadows the field, so this.JSON is needed; without it the parameter would be
     * assigned to itself and the field would stay false.
     */
    public void setJSON(boolean JSON) {
        this.JSON = JSON;
    }

    public String getUnit1Label() {
        return Unit1Label;
    }

    public void setUnit1Label(String unit1Label) {
        Unit1Label = unit1Label;
    }

    public String getUnit2Label() {
        return Unit2Label;
    }

    public void setUnit2Label(String unit2Label) {
        Unit2Label = unit2Label;
    }

    public int getCategoryType() {
        return CategoryType;
    }

    public void setCategoryType(int categoryType) {
        CategoryType = categoryType;
    }

    public long getServiceNumberFactor() {
        return ServiceNumberFactor;
    }

    public void setServiceNumberFactor(long serviceNumberFactor) {
        ServiceNumberFactor = serviceNumberFactor;
    }

    public String getSplashLogo() {
        return SplashLogo;
    }

    public void setSplashLogo(String splashLogo) {
        SplashLogo = splashLogo;
    }

    public int getSplashBackgroundColor() {
        return SplashBackgroundColor;
    }

    public void setSplashBackgroundColor(int splashBackgroundColor) {
        SplashBackgroundColor = splashBackgroundColor;
    }

    public String getSplashText1() {
        return SplashText1;
    }

    public void setSplashText1(String splashText1) {
        SplashText1 = splashText1;
    }

    public String getSplashText2() {
        return SplashText2;
    }

    public void setSplashText2(String splashText2) {
        SplashText2 = splashText2;
    }

    public String getSplashText3() {
        return SplashText3;
    }

    public void setSplashText3(String splashText3) {
        SplashText3 = splashText3;
    }

    public long getMaxInsertedCatalog() {
        return MaxInsertedCatalog;
    }

    public void setMaxInsertedCatalog(long maxInsertedCatalog) {
        MaxInsertedCatalog = maxInsertedCatalog;
    }

    public int getQuickAddType() {
        return QuickAddType;
    }

    public void setQuickAddType(int quickAddType) {
        QuickAddType = quickAddType;
    }

    public String getWhatsAppNumber() {
        return WhatsAppNumber;
    }

    public void setWhatsAppNumber(String whatsAppNumber) {
        WhatsAppNumber = whatsAppNumber;
    }


    /**
     * ip is declared below its accessors, which Java allows anywhere in the class body; it is null
     * until setip is called.
     */
    public String getip() {
        return ip;
    }

    public void setip(String ip) {
        this.ip = ip;
    }

    /**
     * Declared after its getter and setter; its position in the class has no effect on behaviour.
     */
    private String ip;

    public int getCustomSplash() {
        return CustomSplash;
    }

    public void setCustomSplash(int customSplash) {
        CustomSplash = customSplash;
    }

    public int getStreamCount() {
        return StreamCount;
    }

    public void setStreamCount(int streamCount) {
        StreamCount = streamCount;
    }

    public int getInquiryStock() {
        return InquiryStock;
    }

    public void setInquiryStock(int inquiryStock) {
        InquiryStock = inquiryStock;
    }

    public String getSupportedLanguages() {
        return SupportedLanguages;
    }

    public void setSupportedLanguages(String supportedLanguages) {
        SupportedLanguages = supportedLanguages;
    }

    public String getCatalogImagesFormat() {
        return CatalogImagesFormat;
    }

    public void setCatalogImagesFormat(String catalogImagesFormat) {
        CatalogImagesFormat = catalogImagesFormat;
    }

    public int getDeliveryTimeBox() {
        return DeliveryTimeBox;
    }

    public void setDeliveryTimeBox(int deliveryTimeBox) {
        DeliveryTimeBox = deliveryTimeBox;
    }

    public String getKalaSearchItem() {
        return KalaSearchItem;
    }

    public void setKalaSearchItem(String kalaSearchItem) {
        KalaSearchItem = kalaSearchItem;
    }

    public int getShowCountKala() {
        return ShowCountKala;
    }

    public void setShowCountKala(int showCountKala) {
        ShowCountKala = showCountKala;
    }

    public boolean isForgetPasswordState() {
        return ForgetPasswordState;
    }

    public void setForgetPasswordState(boolean forgetPasswordState) {
        ForgetPasswordState = forgetPasswordState;
    }

    public boolean isQuickFactorSubmit() {
        return QuickFactorSubmit;
    }

    public void setQuickFactorSubmit(boolean quickFactorSubmit) {
        QuickFactorSubmit = quickFactorSubmit;
    }

    public boolean isCustomerGroupSelection() {
        return CustomerGroupSelection;
    }

    public void setCustomerGroupSelection(boolean customerGroupSelection) {
        this.CustomerGroupSelection = customerGroupSelection;
    }

    public boolean isFinancialPermission() {
        return FinancialPermission;
    }

    public void setFinancialPermission(boolean financialPermission) {
        FinancialPermission = financialPermission;
    }

    public String getPriceLabel() {
        return PriceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        PriceLabel = priceLabel;
    }

    public boolean isActive() {
        return Active;
    }

    public void setActive(boolean active) {
        Active = active;
    }

    /**
     * Returned as stored and null until set; no version parsing happens here.
     */
    public String getForceUpdateVersion() {
        return ForceUpdateVersion;
    }

    public void setForceUpdateVersion(String forceUpdateVersion) {
        ForceUpdateVersion = forceUpdateVersion;
    }
}
