package app.analytics

/**
 * The analytics settings that screens receive; AppEnvironment is the implementation.
 */
interface AnalyticsRepository
