/*
 * Status and message pair that Gson decodes from the registration and contact-message POST
 * responses.
 */
package com.obrolix.dweepdiary.model;

import java.io.Serializable;

public class Result implements Serializable {
    public String status;
    public String message;
}
