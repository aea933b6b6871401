package com.velvenex.entities

/**
 * The fields every station server answer carries: "status" ("OK" on success) and an "error" code
 * such as "2001". The defaults give Gson a no-argument constructor.
 */
open class RestBaseObject(var status: String? = null, var error: String? = null)
