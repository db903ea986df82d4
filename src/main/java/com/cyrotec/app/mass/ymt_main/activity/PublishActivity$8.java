package com.cyrotec.app.mass.ymt_main.activity;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.ymt_main.api.MainApi;

/**
 * Loads the villages for the chosen location and preselects the first usable one.
 */
class PublishActivity$8 extends APICallback<MainApi.VillageListResponse> {
    final PublishActivity activity;

    PublishActivity$8(PublishActivity publishActivity) {
        this.activity = publishActivity;
    }

    @Override // com.cyrotec.app.internet.api.APICallback
    public void completedResponse(IAPIRequest iAPIRequest, IAPIResponse iAPIResponse) {
        AppMethodBeat.i(76843);
        handleVillageListResponse(iAPIRequest, (MainApi.VillageListResponse) iAPIResponse);
        AppMethodBeat.o(76843);
    }

    public void handleVillageListResponse(IAPIRequest iAPIRequest, MainApi.VillageListResponse villageListResponse) {
        AppMethodBeat.i(77996);
        // A null response or null data leaves the previous list and selection untouched.
        if (villageListResponse != null && villageListResponse.data != null) {
            this.activity.villageList = villageListResponse.data;
            // The adapter receives the full list, including entries without a name.
            this.activity.villageAdapter.updateList(this.activity.villageList);
            int i = 0;
            // The first entry with a non-empty name becomes the selection through setVillageName.
            while (true) {
                if (i >= villageListResponse.data.size()) {
                    break;
                } else if (villageListResponse.data.get(i) != null && !TextUtils.isEmpty(villageListResponse.data.get(i).name)) {
                    this.activity.setVillageName(villageListResponse.data.get(i));
                    AppMethodBeat.o(77996);
                    return;
                } else {
                    i++;
                }
            }
            // With no named entry, the label, name and id reset to empty and 0, so a selection
            // from an earlier location does not linger.
            this.activity.villageText.setText("");
            this.activity.villageName = "";
            this.activity.villageId = 0;
            AppMethodBeat.o(77996);
            return;
        }
        AppMethodBeat.o(77996);
    }
}
