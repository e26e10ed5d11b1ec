/*
 * Describes one catalogue item: ids, names in three fields, descriptions, grouping ids, stock and
 * selling limits, flags and prices, plus a Bitmap and a linked ItemKalaSabadOffer. Almost every
 * accessor is a plain field read or write. The two price getters are different: they add the
 * AddedValue percentage on each read, while their setters store the base amount. So whenever
 * AddedValue is positive, what getPrice or getPriceConsumer returns is not what was set, and code
 * copying prices between objects must move base values, not getter results.
 */
package ListItem;

import android.graphics.Bitmap;

public class itemKalaList {

    /**
     * Field names mix capitals and lower case, and accessor names do not follow them consistently
     * (getkalaDesc, getSecondaryGroupId), so check the exact method name before calling.
     */
    private int KalaId;
    private String ManualId;
    private String KalaName;
    private String KalaNameEN;
    private String KalaNameAR;
    private String IconName;
    private String ImageName;
    private String kalaDesc;
    private String kalaDescShort;
    private String UnitType;
    private String GiftGrouping;
    private int GiftState;
    private int MainGroupId;
    private int secondaryGroupId;
    private int CategoryParentId;
    private int AnbarId;
    private int Favorite;
    /**
     * PriceConsumer and Price hold base amounts before the AddedValue percentage is applied; see
     * getPrice.
     */
    private double PriceConsumer;
    private double Count;
    private int PriceType;
    private double Price;
    private double MarginPercent;
    /**
     * AddedValue is a percentage: 9 means nine percent is added on read by both price getters. A
     * negative value switches the addition off rather than lowering the price.
     */
    private double AddedValue;
    private double Unit;
    private double OfferPercent;
    /**
     * Holds an image object in memory; each item with one set keeps a reference to it for as long
     * as the item itself is reachable.
     */
    private Bitmap Bmp;
    private double SellCount;
    private int suggest;
    private int cashing;
    /**
     * Null until setSabadOffer is called; getSabadOffer returns this same object, not a copy.
     */
    private ItemKalaSabadOffer sabadOffer;
    private int StockControl;
    private boolean Unit1Allow;
    private boolean Unit2Allow;
    /**
     * MinSell and MaxSell are stored as given; nothing here checks that MinSell is not above
     * MaxSell or that Count lies between them.
     */
    private double MinSell;
    private double MaxSell;

    public itemKalaList() {
    }

    public int getKalaId() {
        return KalaId;
    }

    public void setKalaId(int kalaId) {
        KalaId = kalaId;
    }

    public String getManualId() {
        return ManualId;
    }

    public void setManualId(String manualId) {
        ManualId = manualId;
    }

    public String getKalaName() {
        return KalaName;
    }

    public void setKalaName(String kalaName) {
        KalaName = kalaName;
    }

    public String getKalaNameEN() {
        return KalaNameEN;
    }

    public void setKalaNameEN(String kalaNameEN) {
        KalaNameEN = kalaNameEN;
    }

    public String getKalaNameAR() {
        return KalaNameAR;
    }

    public void setKalaNameAR(String kalaNameAR) {
        KalaNameAR = kalaNameAR;
    }

    public double getUnit() {
        return Unit;
    }

    public void setUnit(double unit) {
        Unit = unit;
    }

    /**
     * Adds AddedValue percent of Price on each read. Example: Price 2000 with AddedValue 9 gives
     * 2000 + (9*2000)/100 = 2180. AddedValue 0 returns 2000 unchanged, and so does any negative
     * value, since the test is >= 0. The base field is never modified, so repeated reads give the
     * same result.
     */
    public double getPrice() {
        if(AddedValue>=0)
            return Price+((AddedValue*Price)/100);
        else
            return Price;
    }

    /**
     * Stores the base before AddedValue. Feeding getPrice's result back in here applies the
     * percentage a second time: with 9 percent, 2180 would read as 2376.2.
     */
    public void setPrice(double price) {
        Price = price;
    }

    /**
     * Same rule as getPrice, applied to PriceConsumer: base 500 with AddedValue 10 reads as 500 +
     * 50 = 550, and a negative AddedValue leaves 500.
     */
    public double getPriceConsumer() {
        if(AddedValue>=0)
            return PriceConsumer+((AddedValue*PriceConsumer)/100);
        else
            return PriceConsumer;
    }

    public void setPriceConsumer(double priceConsumer) {
        PriceConsumer = priceConsumer;
    }

    public double getMarginPercent() {
        return MarginPercent;
    }

    public void setMarginPercent(double marginPercent) {
        MarginPercent = marginPercent;
    }

    /**
     * Returns the raw percentage, not an amount; the added sum is this times the base price
     * divided by 100.
     */
    public double getAddedValue() {
        return AddedValue;
    }

    public void setAddedValue(double addedValue) {
        AddedValue = addedValue;
    }

    /**
     * Count and SellCount are double, so fractional quantities are stored as given.
     */
    public double getCount() {
        return Count;
    }

    public void setCount(double count) {
        Count = count;
    }

    public int getAnbarId() {
        return AnbarId;
    }

    public void setAnbarId(int anbarId) {
        AnbarId = anbarId;
    }

    public int getMainGroupId() {
        return MainGroupId;
    }

    public void setMainGroupId(int mainGroupId) {
        MainGroupId = mainGroupId;
    }

    public int getSecondaryGroupId() {
        return secondaryGroupId;
    }

    public void setSecondaryGroupId(int secondaryGroupId) {
        this.secondaryGroupId = secondaryGroupId;
    }

    public String getIconName() {
        return IconName;
    }

    public void setIconName(String iconName)
    {
        IconName = iconName;
    }

    public String getImageName()
    {
        return ImageName;
    }

    public void setImageName(String imageName)
    {
        ImageName = imageName;
    }

    public String getkalaDesc() {
        return kalaDesc;
    }

    public void setkalaDesc(String kalaDesc) {
        this.kalaDesc = kalaDesc;
    }

    public String getKalaDescShort() {
        return kalaDescShort;
    }

    public void setKalaDescShort(String kalaDescShort) {
        this.kalaDescShort = kalaDescShort;
    }

    public int getFavorite() { return Favorite;}

    public void setFavorite(int favorite) {
        Favorite = favorite;
    }

    public String getUnitType() {return UnitType;}

    public void setUnitType(String unitType) {UnitType = unitType;}

    public int getGiftState() {return GiftState;}

    public void setGiftState(int giftState) {GiftState = giftState;}

    public String getGiftGrouping() {return GiftGrouping;}

    public void setGiftGrouping(String giftGrouping) {GiftGrouping = giftGrouping;}

    public double getOfferPercent() {return OfferPercent;}

    public void setOfferPercent(double offerPercent) {OfferPercent = offerPercent;}

    /**
     * Null if no image has been set.
     */
    public Bitmap getBmp() {return Bmp;}

    public void setBmp(Bitmap bmp) {Bmp = bmp;}
    public int getPriceType() {
        return PriceType;
    }

    public void setPriceType(int priceType){
        PriceType = priceType;
    }
    public int getCategoryParentId() {
        return CategoryParentId;
    }

    public void setCategoryParentId(int categoryParentId){
        CategoryParentId = categoryParentId;
    }
    public double getSellCount() {
        return SellCount;
    }

    public void setSellCount(double sellCount)
    {
        SellCount=sellCount;
    }
    public int getSuggest() {
        return suggest;
    }

    public void setSuggest(int suggest)
    {
        this.suggest=suggest;
    }

    public int getCashing() {
        return cashing;
    }

    public void setCashing(int cashing)
    {
        this.cashing=cashing;
    }

    public ItemKalaSabadOffer getSabadOffer() {
        return sabadOffer;
    }

    public void setSabadOffer(ItemKalaSabadOffer sabadOffer)
    {
        this.sabadOffer=sabadOffer;
    }

    public int getStockControl() {
        return StockControl;
    }

    public void setStockControl(int stockControl) { StockControl = stockControl; }

    /**
     * Unit1Allow and Unit2Allow start false, so an item built without these setters reports false
     * for both units.
     */
    public boolean isUnit1Allow() {
        return Unit1Allow;
    }

    public void setUnit1Allow(boolean unit1Allow) {
        Unit1Allow = unit1Allow;
    }

    public boolean isUnit2Allow() {
        return Unit2Allow;
    }

    public void setUnit2Allow(boolean unit2Allow) {
        Unit2Allow = unit2Allow;
    }

    public double getMinSell() {
        return MinSell;
    }

    public void setMinSell(double minSell) {
        MinSell = minSell;
    }

    public double getMaxSell() {
        return MaxSell;
    }

    public void setMaxSell(double maxSell) {
        MaxSell = maxSell;
    }
}
