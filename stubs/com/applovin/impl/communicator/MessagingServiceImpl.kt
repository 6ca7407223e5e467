// Stand-in for the ad SDK's communicator message and messaging service: the message records what it is handed.
package com.applovin.impl.communicator

open class CommunicatorMessageImpl : standin.Calls()

open class MessagingServiceImpl {
    companion object {
        @JvmStatic fun d(message: CommunicatorMessageImpl) { message.calls += "d" }
    }
}
