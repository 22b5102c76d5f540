/*
 * Shows a contact form with name, contact and message fields and a send button, and posts the
 * three texts to the server. onCreateView binds the views, registers this fragment as the text
 * watcher on all three fields, and hands clicks to SendClickListener. That listener validates the
 * form and calls submitMessage, and SendCallback reports the result through showSnackbar and
 * re-enables the button.
 */
package com.obrolix.dweepdiary.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrolix.dweepdiary.R;
import com.obrolix.dweepdiary.network.ApiClient;
import com.obrolix.dweepdiary.network.ApiFactory;

public class ContactFragment extends Fragment implements TextWatcher {
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.contact)
    EditText contact;
    @Bind(R.id.message)
    EditText message;
    @Bind(R.id.send)
    Button send;

    View rootView;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.contact, container, false);
        // Binding has to happen before the listener setup below, which dereferences the bound
        // fields.
        ButterKnife.bind(this, rootView);
        context = getActivity();
        name.addTextChangedListener(this);
        contact.addTextChangedListener(this);
        message.addTextChangedListener(this);
        send.setOnClickListener(new SendClickListener(this));
        return rootView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any edit in any of the three fields clears the errors on all of them. This includes
        // errors set by SendClickListener, and it also happens when SendCallback empties the
        // fields.
        name.setError(null);
        contact.setError(null);
        message.setError(null);
    }

    public void submitMessage(){
        // The label stays until SendCallback puts back "Send". A new ApiClient service is created
        // on every submit.
        send.setText("Sending ...");
        ApiClient apiClient = ApiFactory.createService(ApiClient.class);
        apiClient.sendMessage(name.getText().toString(), contact.getText().toString(), message.getText().toString()).enqueue(new SendCallback(this));
    }

    void showSnackbar(String text){
        Snackbar snackbar = Snackbar
                .make(rootView, text, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        // The font is loaded from assets again on every call.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/light.ttf"));
        textView.setTextColor(Color.parseColor("#e74c3c"));
        snackbar.show();
    }
}
