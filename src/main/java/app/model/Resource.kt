package app.model

/** A cached resource. */
class Resource
