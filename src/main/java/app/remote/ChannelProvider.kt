package app.remote

/** Provides the store's gRPC channel; its name tags the channel's logs. */
class ChannelProvider
