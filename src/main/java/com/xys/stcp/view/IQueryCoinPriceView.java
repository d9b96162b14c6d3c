/*
 * Callback for a view that receives the coin price list once loading succeeds.
 */
package com.xys.stcp.view;

import com.xys.stcp.bean.CoinPrice;
import com.xys.stcp.ui.activity.dynamic.IBaseVIew;

import java.util.List;

public interface IQueryCoinPriceView extends IBaseVIew{
    /**
     * 加载数据成功
     */
    void loadCoinPriceSuccess(List<CoinPrice> result);
}
