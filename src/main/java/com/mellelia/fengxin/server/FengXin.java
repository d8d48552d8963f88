/*
 * Retrofit interface for the chat server: one call fetches a list of messages and the other posts
 * a SendChatParam. Both calls return their result asynchronously through the Callback. Server
 * builds the implementation against one of the two base URLs declared here.
 */
package com.mellelia.fengxin.server;

import com.mellelia.fengxin.model.ChatServiceMsgInfo;
import com.mellelia.fengxin.param.SendChatParam;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface FengXin {

    String FX_SERVER_URL = "http://203.0.113.10:9393";

    String DEV_FX_SERVER_URL = "http://10.0.0.240:9393";


    /**
     * Position, count and direction are passed unchanged as integer query parameters.
     */
    @GET("/windchat/apps/message")
    void requestChatContent(@Query("role") String role,
                                 @Query("position") int position,
                                 @Query("count") int count,
                                 @Query("direction") int direction, Callback<List<ChatServiceMsgInfo>> callback);

    @POST("/windchat/apps/message")
    void postChatContent(@Body SendChatParam message, Callback<ChatServiceMsgInfo> callback);

}
