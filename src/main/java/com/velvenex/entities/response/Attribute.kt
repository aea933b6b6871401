package com.velvenex.entities.response

/**
 * A menu entry of the client data: the title shown and the URL the web view opens.
 */
class Attribute(var name: String = "", var value: String = "")
