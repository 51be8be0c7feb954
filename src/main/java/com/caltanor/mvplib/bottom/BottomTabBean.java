package com.caltanor.mvplib.bottom;

/**
 * One bottom tab: title and the icons for the selected / unselected state.
 */
public class BottomTabBean {

    private String title;
    private int clickedIcon;
    private int unClickedIcon;

    public BottomTabBean(String title, int clickedIcon, int unClickedIcon) {
        this.title = title;
        this.clickedIcon = clickedIcon;
        this.unClickedIcon = unClickedIcon;
    }

    public String getTitle() {
        return title;
    }

    public int getClickedIcon() {
        return clickedIcon;
    }

    public int getUnClickedIcon() {
        return unClickedIcon;
    }
}
