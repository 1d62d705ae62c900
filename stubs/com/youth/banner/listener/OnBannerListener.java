// Stand-in for banner 1.4's OnBannerListener: tap on a page, with its 0-based index in the image list.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
