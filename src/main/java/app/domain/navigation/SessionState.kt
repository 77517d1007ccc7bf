package app.domain.navigation

/** The state a SessionFlow carries. */
class SessionState
