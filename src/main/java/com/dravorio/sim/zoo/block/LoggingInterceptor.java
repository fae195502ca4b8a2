/*
 * OkHttp interceptor that passes each request to the rest of the chain unchanged and returns the
 * response as is, altering neither.
 */
package com.dravorio.sim.zoo.block;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        System.nanoTime();

        Response response = chain.proceed(request);

        System.nanoTime();

        return response;
    }

}
