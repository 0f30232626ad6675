package ir.dorravo

/** The attribution server's answer; nothing in the code reads one. */
class AttributionData
