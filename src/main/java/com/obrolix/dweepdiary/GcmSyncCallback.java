/*
 * Handles the server's reply to an upload of a GCM token that HomeActivity started. Only an HTTP
 * success whose body has status "success" saves a user in the activity's user store, built from
 * the device IMEI and the uploaded token. Other outcomes are only logged under the GCM_SYNC tag.
 */
package com.obrolix.dweepdiary;

import android.util.Log;

import com.obrolix.dweepdiary.model.Result;
import com.obrolix.dweepdiary.model.User;
import com.obrolix.dweepdiary.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GcmSyncCallback implements Callback<Result> {
    final HomeActivity activity;
    /**
     * The token sent in the same request, kept so that the saved user holds exactly the id the
     * server accepted.
     */
    final String gcmId;

    GcmSyncCallback(HomeActivity activity, String gcmId) {
        this.activity = activity;
        this.gcmId = gcmId;
    }

    @Override
    public void onResponse(Call<Result> call, Response<Result> response) {
        if(response.isSuccessful()) {
            Result result = response.body();
            // A successful response with an empty body is dropped silently: nothing is saved and
            // nothing is logged.
            if(result != null) {
                if(result.status.equals("success")) {
                    activity.userStore.saveUser(new User(CommonUtils.getImei(activity.context), gcmId));
                } else {
                    Log.e("GCM_SYNC", result.status + " " + result.message);
                }
            }
        } else {
            Log.e("GCM_SYNC", String.valueOf(response.code()));
        }
    }

    @Override
    public void onFailure(Call<Result> call, Throwable t) {
        Log.e("GCM_SYNC", "" + t.getMessage());
    }
}
