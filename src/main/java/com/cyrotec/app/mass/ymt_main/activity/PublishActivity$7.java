package com.cyrotec.app.mass.ymt_main.activity;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.ymt_main.api.MainApi;

import org.apache.http.Header;

/**
 * Handles the address lookup for the current coordinates and fills the location label.
 */
class PublishActivity$7 extends APICallback<MainApi.LocationResponse> {
    final PublishActivity activity;

    PublishActivity$7(PublishActivity publishActivity) {
        this.activity = publishActivity;
    }

    @Override // com.cyrotec.app.internet.api.APICallback
    public void completedResponse(IAPIRequest iAPIRequest, IAPIResponse iAPIResponse) {
        AppMethodBeat.i(76849);
        handleLocationResponse(iAPIRequest, (MainApi.LocationResponse) iAPIResponse);
        AppMethodBeat.o(76849);
    }

    public void handleLocationResponse(IAPIRequest iAPIRequest, MainApi.LocationResponse locationResponse) {
        AppMethodBeat.i(76847);
        Log.d("gtygty", "requestLocation 自动获取地址信息成功");
        // A null response, null data or an empty list returns silently and leaves the label as it
        // was.
        if (locationResponse == null || locationResponse.data == null || locationResponse.data.isEmpty()) {
            AppMethodBeat.o(76847);
            return;
        }
        int i = 0;
        // Takes the first entry with a non-empty path_name and skips null entries and blank names.
        // For example, with [null, {path_name:""}, {path_name:"A"}], index 2 is used.
        while (true) {
            if (i >= locationResponse.data.size()) {
                break;
            } else if (locationResponse.data.get(i) != null && !TextUtils.isEmpty(locationResponse.data.get(i).path_name)) {
                this.activity.locationId = locationResponse.data.get(i).id;
                this.activity.locationText.setText(locationResponse.data.get(i).path_name);
                this.activity.locationText.setTextColor(-13421773);
                // Coordinates are overwritten with the matched entry's lat/lng before the village
                // list is fetched for its id.
                this.activity.latitude = locationResponse.data.get(i).lat;
                this.activity.longitude = locationResponse.data.get(i).lng;
                this.activity.fetchVillageList(this.activity.locationId);
                AppMethodBeat.o(76847);
                return;
            } else {
                i++;
            }
        }
        // Reached only when the list has entries but none has a path name. It shows the same
        // prompt as a network failure.
        this.activity.locationText.setTextColor(-49602);
        this.activity.locationText.setText("位置获取失败，请手动上传");
        AppMethodBeat.o(76847);
    }

    @Override // com.cyrotec.app.internet.api.APICallback
    public void failedResponse(int i, String str, Header[] headerArr) {
        AppMethodBeat.i(76848);
        // Base handling runs first, then the label shows the failure prompt.
        super.failedResponse(i, str, headerArr);
        this.activity.locationText.setTextColor(-49602);
        this.activity.locationText.setText("位置获取失败，请手动上传");
        Log.d("gtygty", "requestLocation 获取地址信息失败 httpCode == " + i + "clientError == " + str);
        AppMethodBeat.o(76848);
    }
}
