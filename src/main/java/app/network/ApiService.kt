package app.network

/** Calls of a signed-in worker; the token goes with each. */
interface ApiService
