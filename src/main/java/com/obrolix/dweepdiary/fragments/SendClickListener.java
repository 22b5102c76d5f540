/*
 * Validates the contact form when the send button is tapped and calls submitMessage only if every
 * field passes. All three fields are checked on each tap, so every failing field shows its error
 * at once. The button stays disabled from the start of validation until validation fails or
 * SendCallback re-enables it.
 */
package com.obrolix.dweepdiary.fragments;

import android.view.View;

import com.obrolix.dweepdiary.util.CommonUtils;

class SendClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    SendClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Offline, nothing is validated and the button is not touched.
        if (!CommonUtils.isNetworkAvailable(fragment.context)){
            fragment.showSnackbar("Enable Internet Connection!");
        } else {
            fragment.send.setEnabled(false);
            // Lengths are measured after trim(). For example, "  A  " counts as 1 and gets the
            // two-letter error.
            boolean errorFlag = false;
            // validate name
            if (fragment.name.getText().toString().trim().length() == 0) {
                fragment.name.setError("Name Required");
                errorFlag = true;
            } else if(fragment.name.getText().toString().trim().length() < 2){
                fragment.name.setError("Minimum 2 letters required");
                errorFlag = true;
            }
            // validate contact
            if (fragment.contact.getText().toString().trim().length() == 0) {
                fragment.contact.setError("Contact Number Required");
                errorFlag = true;
            } else if(fragment.contact.getText().toString().trim().length() < 10){
                // Only the trimmed length is tested, not the characters. A trimmed length of 9
                // lands here, 13 lands in the next branch, and 10 to 12 passes.
                fragment.contact.setError("Minimum 10 digits required");
                errorFlag = true;
            } else if(fragment.contact.getText().toString().trim().length() > 12){
                fragment.contact.setError("Maximum 12 digits allowed");
                errorFlag = true;
            }
            // validate message
            if (fragment.message.getText().toString().trim().length() == 0) {
                fragment.message.setError("Message Required");
                errorFlag = true;
            } else if(fragment.message.getText().toString().trim().length() < 10){
                fragment.message.setError("Minimum 10 letters required");
                errorFlag = true;
            }
            if (errorFlag) {
                fragment.send.setEnabled(true);
            } else {
                fragment.submitMessage();
            }
        }
    }
}
