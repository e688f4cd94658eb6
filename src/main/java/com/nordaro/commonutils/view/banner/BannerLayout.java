package com.nordaro.commonutils.view.banner;

/**
 * The banner's click listener, which HomeBannerAdapter reports page clicks to.
 */
public class BannerLayout {

    /**
     * Reports a click on a banner page by its image index.
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
