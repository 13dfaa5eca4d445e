// Stand-in for UpdateAppUtils' UiConfig (package model), which no registry here serves: the look of the
// update dialog UpdateAppUtils builds (title color and size, content color, top logo, button background).
// Unset values (null / 0) leave the dialog's defaults.
package model;

public class UiConfig {

    private String uiType;
    private Integer titleTextColor;
    private Float titleTextSize;
    private Integer contentTextColor;
    private int updateLogoImgRes;
    private int updateBtnBgRes;

    public UiConfig() {
    }

    /** Kept only: the dialog has a single layout. */
    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public Integer getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    /** In sp. */
    public Float getTitleTextSize() {
        return titleTextSize;
    }

    public void setTitleTextSize(float titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public Integer getContentTextColor() {
        return contentTextColor;
    }

    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    public int getUpdateLogoImgRes() {
        return updateLogoImgRes;
    }

    public void setUpdateLogoImgRes(int updateLogoImgRes) {
        this.updateLogoImgRes = updateLogoImgRes;
    }

    public int getUpdateBtnBgRes() {
        return updateBtnBgRes;
    }

    public void setUpdateBtnBgRes(int updateBtnBgRes) {
        this.updateBtnBgRes = updateBtnBgRes;
    }
}
