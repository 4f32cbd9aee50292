/*
 * Stand-in for the TwinklingRefreshLayout library's IHeaderView (not served by a registry): the
 * header view of a pull-to-refresh layout, the members RefreshHeaderView implements.
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {

    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    void onFinish();
}
