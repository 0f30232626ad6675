/*
 * Lets code name OkHttp's HttpLoggingInterceptor as LoggingInterceptor.
 */
package logging

import okhttp3.logging.HttpLoggingInterceptor

typealias LoggingInterceptor = HttpLoggingInterceptor
