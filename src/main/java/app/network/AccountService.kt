package app.network

/** Account calls that need no token: sign-in, verification codes, registration, regions. */
interface AccountService
