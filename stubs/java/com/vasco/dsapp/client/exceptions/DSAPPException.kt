package com.vasco.dsapp.client.exceptions

/**
 * Stand-in for the vendor DSAPP client exception (not served): a negative error code. Thrown by
 * dsapp.DsappApi.
 */
class DSAPPException(val errorCode: Int) : Exception("DSAPP error $errorCode")
