package com.draremex.android.accountlife.domain;

/**
 * A picture of the banner with its title.
 */
public class BannerItem {

    private String imageUrl;
    private String title;

    public BannerItem() {
    }

    /**
     * Note that title comes first here, while the fields list imageUrl first.
     */
    public BannerItem(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
