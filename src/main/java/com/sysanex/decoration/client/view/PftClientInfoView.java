/*
 * Callbacks for a client edit form: loading the client record, receiving five option lists (rank,
 * way, renovation style, house type and house status), then submitting the update with its own
 * progress call and outcome.
 */
package com.sysanex.decoration.client.view;

import bean.HouseStatus;
import bean.HouseType;
import bean.OrderRank;
import bean.OrderWay;
import bean.RenovationStyle;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.PftClientInfo;

import java.util.List;

public interface PftClientInfoView {
    void ShowProgress();
    void ShowSubmitProgress();
    void ResultPftClientInfoSuccess(PftClientInfo pftClientInfo);
    void ResultPftClientInfoFailure(String errorMsg);
    /**
     * The option lists have only success callbacks, and no failure callback is declared for any of
     * them.
     */
    void ResultOrderRankList(List<OrderRank> orderRankList);
    void ResultOrderWayList(List<OrderWay> orderWayList);
    void ResultUpPftClientSuccess(BaseResultInfo baseResultInfo);
    void ResultUpPftClientFailure(String errorMsg);

    void ResultRenovationStyleList(List<RenovationStyle> renovationStyleList);

    void ResultHouseTypeList(List<HouseType> houseTypeList);

    void ResultHouseStatusList(List<HouseStatus> houseStatusList);
}
