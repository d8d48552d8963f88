/*
 * Passes each request on to OkClient, first replacing a missing body on POST, PUT or PATCH with a
 * zero-length JSON body.
 */
package com.mellelia.windthunder.api;

import java.io.IOException;

import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * OkHttp refuses a POST, PUT or PATCH without a body; the calls that declare none are sent with an
 * empty one.
 */
class EmptyBodyClient extends OkClient {
    @Override
    public Response execute(Request request) throws IOException {
        String method = request.getMethod();
        // Requests that already carry a body, and all other methods, go through unchanged.
        if (request.getBody() == null && ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method))) {
            request = new Request(method, request.getUrl(), request.getHeaders(),
                    new TypedByteArray("application/json", new byte[0]));
        }
        return super.execute(request);
    }
}
