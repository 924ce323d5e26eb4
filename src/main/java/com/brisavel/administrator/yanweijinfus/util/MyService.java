/*
 * Retrofit declaration of a POST to app-core/project/list that sends page, pageSize and order as
 * URL query parameters.
 */
package com.brisavel.administrator.yanweijinfus.util;

import com.brisavel.administrator.yanweijinfus.entity.honsety.Personal;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MyService {

    /**
     * Adds this fixed header to every call; the result is a Call yielding Personal.
     */
    @Headers("Content-Type: application/json")
    @POST("app-core/project/list")
    Call<Personal> getResopnse(@Query("page") int page,
                               @Query("pageSize") int pageSize,
                               @Query("order") String order);
}
