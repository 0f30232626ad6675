package com.milarex.neobroker.ui.activityMessages

class ActivityMessagesPagingSourceProvider(private val viewModel: ActivityMessagesViewModel): () -> ActivityMessagesPagingSource {
    override fun invoke(): ActivityMessagesPagingSource {
        // Reads the view model's property on every call instead of keeping one.
        return viewModel.notificationsJob!!
    }
}
