/*
 * Retrofit interface for the news backend's endpoints, which ApiFactory turns into a working
 * client. The listing calls return rows decoded from JSON, and the two form-encoded POSTs return a
 * Result status.
 */
package com.obrolix.dweepdiary.network;

import com.obrolix.dweepdiary.model.Result;
import com.obrolix.dweepdiary.model.Row;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiClient {
    /**
     * Offset is sent as a string query value, and Retrofit leaves the parameter out when it is
     * null.
     */
    @GET("newsv2.php")
    Call<List<Row>> getNews(@Query("type") int type, @Query("offset") String offset);

    @GET("news-latest.php")
    Call<List<Row>> getLatestNews(@Query("offset") String offset);

    /**
     * The field names are sent in a URL-encoded form body and must match what the server script
     * reads.
     */
    @FormUrlEncoded
    @POST("gcm-register.php")
    Call<Result> sendGcm(@Field("device_id") String deviceId, @Field("gcm_id") String gcmId);

    @FormUrlEncoded
    @POST("message.php")
    Call<Result> sendMessage(@Field("frm_Name") String name,
                             @Field("frm_Contact") String contact,
                             @Field("frm_Message") String message);
}
