package engagement

/** The body of an engagement event; nothing in the code fills one. */
class EngagementEvent
