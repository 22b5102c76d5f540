/*
 * Signals missing connectivity; ErrorPopup shows this fixed message on its retry panel.
 */
package com.obrolix.dweepdiary.util;

public class NoNetworkException extends Exception {
    @Override
    public String getMessage() {
        return "Internet not fount ... Enable packet data or Wifi and retry";
    }
}
