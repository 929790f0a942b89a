/*
 * Describes one row of a settings list, which DevSettingsAdapter reads when drawing: itemType
 * picks which right-side widget is shown, the title and value strings fill the text views, and
 * enable and hide control greying and filtering.
 */
package com.dratelor.play3.devsettings;

import android.graphics.drawable.Drawable;

import com.jovetech.CloudSee.play3.R;

public final class DevConfig {
    /**
     * Values for itemType; for any other value DevSettingsAdapter leaves the right-side widgets as
     * the recycled row had them.
     */
    public static final int ITEM_TYPE_TEXT = 0x00;
    public static final int ITEM_TYPE_SWITCH = 0x01;
    public static final int ITEM_TYPE_MORE = 0x02;


    private int itemType;
    /**
     * A leftImgResID of 0 or less makes the adapter hide the left image, so rows have no icon
     * until one is set; rightImg defaults to an arrow drawable used by ITEM_TYPE_MORE rows.
     */
    private int leftImgResID = 0x000, rightImg = R.drawable.ic_error_right_arrow;
    /**
     * enable：是否可点击
     * hide:是否隐藏
     */
    private boolean enable, switchOn, hide = false;
    private String titlePara, rightPara, rightValue, tag;
    private Drawable rightCheck;

    /**
     * enable and switchOn start false, as only hide is given a value, so a row is drawn greyed
     * unless setEnable(true) is called.
     */
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getLeftImgResID() {
        return leftImgResID;
    }

    public void setLeftImgResID(int leftImgResID) {
        this.leftImgResID = leftImgResID;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitlePara() {
        return titlePara;
    }

    public void setTitlePara(String titlePara) {
        this.titlePara = titlePara;
    }

    public String getRightPara() {
        return rightPara;
    }

    public void setRightPara(String rightPara) {
        this.rightPara = rightPara;
    }

    public int getRightImg() {
        return rightImg;
    }

    public void setRightImg(int rightImg) {
        this.rightImg = rightImg;
    }

    public String getRightValue() {
        return rightValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }

    public Drawable getRightCheck() {
        return rightCheck;
    }

    public void setRightCheck(Drawable rightCheck) {
        this.rightCheck = rightCheck;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }
}
