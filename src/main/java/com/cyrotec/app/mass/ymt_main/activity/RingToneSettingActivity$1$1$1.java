package com.cyrotec.app.mass.ymt_main.activity;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.ymt_main.api.UserInfoApi;

/**
 * Callback for the ringtone save request. The response is ignored, so the selection already shown
 * stays as it is.
 */
class RingToneSettingActivity$1$1$1 extends APICallback<UserInfoApi.SetRingtoneResponse>
{
    final RingToneSettingActivity$1$1 clickListener;

    RingToneSettingActivity$1$1$1(RingToneSettingActivity$1$1 listener)
    {
        super();
        clickListener = listener;
    }

    public void completedResponse(IAPIRequest request, IAPIResponse response)
    {
        // This callback is only attached to SetRingtoneRequest, so the response is cast to its
        // type.
        onSetRingtoneResponse(request, (UserInfoApi.SetRingtoneResponse) response);
    }

    public void onSetRingtoneResponse(IAPIRequest request, UserInfoApi.SetRingtoneResponse response)
    {
    }
}
