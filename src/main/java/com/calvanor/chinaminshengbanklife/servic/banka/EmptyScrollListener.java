/*
 * Scroll listener for the card list screen whose two callbacks are empty, so scrolling triggers no
 * paging or other work.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.widget.AbsListView;

/**
 * 空滑动
 */
final class EmptyScrollListener implements AbsListView.OnScrollListener {
    final INeedBanKaList activity;

    EmptyScrollListener(INeedBanKaList parent) {
        activity = parent;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
