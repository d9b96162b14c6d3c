/*
 * Contract for loading the paid-play list, either from the first page or appending the next page.
 */
package com.xys.stcp.presenter.paidplay;

public interface IQueryPaidPlayPresenter {
    void queryPaidPlayList(boolean loadMore);
}
