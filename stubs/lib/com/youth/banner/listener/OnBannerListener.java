// Stand-in for the banner library (com.youth.banner): told the position of a tapped page.
// Own code written from the app's calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
