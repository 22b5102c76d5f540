/*
 * Keeps the registered User in private SharedPreferences as one JSON string under a single key.
 * hasUser tells whether a user was saved, and getUser decodes it back.
 */
package com.obrolix.dweepdiary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.obrolix.dweepdiary.model.User;

public class UserPrefs {
    final String prefsName = "DWEEPDIARY_CONF";
    final String userKey = "user";

    SharedPreferences preferences;
    Context context = null;

    public UserPrefs(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public boolean hasUser() {
        return preferences.contains(userKey);
    }

    public void saveUser(User user) {
        Gson gson = new Gson();
        String prefsVal = gson.toJson(user);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(userKey, prefsVal);
        // commit writes synchronously, so the value is stored before saveUser returns.
        editor.commit();
    }

    public User getUser() {
        Gson gson = new Gson();
        // When nothing is saved, this decodes the default instead of a stored value; hasUser tells
        // the two cases apart.
        String prefsVal = preferences.getString(userKey, "");
        return gson.fromJson(prefsVal, User.class);
    }
}
