package di

import android.app.Application
import android.content.Context

/**
 * Hands the application and its context to the bindings that need them.
 */
class AppModule(private val application: Application) {

    fun provideApplication(): Application = application

    fun provideContext(): Context = application.applicationContext
}
