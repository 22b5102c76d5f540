/*
 * Handles the server's reply to ContactFragment.submitMessage. On every path it restores the send
 * button that submitMessage relabelled and SendClickListener disabled.
 */
package com.obrolix.dweepdiary.fragments;

import android.util.Log;

import com.obrolix.dweepdiary.model.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SendCallback implements Callback<Result> {
    final ContactFragment fragment;

    SendCallback(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Result> call, Response<Result> response) {
        if (response.isSuccessful()) {
            Result result = response.body();
            // A null body shows nothing, though the button is still restored below.
            if (result != null) {
                // The server's message is shown either way. Only a "success" status clears the
                // form, which also clears field errors through afterTextChanged.
                if (result.status.equals("success")) {
                    fragment.showSnackbar(result.message);
                    fragment.name.setText("");
                    fragment.contact.setText("");
                    fragment.message.setText("");
                } else {
                    fragment.showSnackbar(result.message);
                }
            }
        } else {
            // For a non-success status the code goes only to the log, and the user sees a fixed
            // text.
            Log.e("MESSAGE", String.valueOf(response.code()));
            fragment.showSnackbar("Send Error! Try Again");
        }
        fragment.send.setText("Send");
        fragment.send.setEnabled(true);
    }

    @Override
    public void onFailure(Call<Result> call, Throwable t) {
        Log.e("MESSAGE", "" + t.getMessage());
        fragment.showSnackbar("Send Error! Try Again");
        fragment.send.setText("Send");
        fragment.send.setEnabled(true);
    }
}
