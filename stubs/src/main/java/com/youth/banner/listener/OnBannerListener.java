/*
 * Stand-in for Banner 1.x (com.youth.banner): a tap on the banner image at a position.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
