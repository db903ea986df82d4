package com.cyrotec.app.mass.ymt_main.feedView;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;
import com.cyrotec.app.mass.ymt_main.apiEntity.NewsInteractEntity;

class FollowHeadImgView$2 extends APICallback {
    final FollowHeadImgView headView;

    FollowHeadImgView$2(final FollowHeadImgView headView) {
        this.headView = headView;
    }

    @Override
    public void completedResponse(final IAPIRequest apiRequest, final IAPIResponse apiResponse) {
        // Responses with a status error, or with fewer than two items in data, are ignored and the
        // banner keeps its current state.
        if (apiRequest instanceof UserInfoApi.GetNewsInteractRequest && apiResponse != null) {
            final UserInfoApi.GetNewsInteractReponse getNewsInteractReponse = (UserInfoApi.GetNewsInteractReponse)apiResponse;
            // Only the element at index 1 of data is used.
            if (!getNewsInteractReponse.isStatusError() && getNewsInteractReponse.data != null && getNewsInteractReponse.data.size() > 1 && getNewsInteractReponse.data.get(1) != null) {
                this.headView.interactEntity = new NewsInteractEntity();
                this.headView.interactEntity = getNewsInteractReponse.data.get(1);
                // If setUpView has not run yet, unreadNum is still 0 and the banner stays hidden.
                // It appears later when setUpView calls showMessage.
                if (this.headView.unreadNum > 0) {
                    this.headView.showMessage();
                }
                else {
                    this.headView.messageLayout.setVisibility(8);
                }
            }
        }
    }
}
