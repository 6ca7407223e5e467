/*
 * Handles a pigeon call from Dart: the message is the positional argument list, kind picks which
 * api gets its first argument, and PigeonUtils.replyOf wraps the result for the reply.
 */
package adapters

import common.ViewFactoryRegistry
import locale.LocaleManager
import messaging.MessageChannel
import messaging.Reply
import pigeon.PigeonUtils

/** Serves AndroidLocaleApi.updateLocale (kind 3) and StringResourcesApi.getString (kind 4) for Dart. */
class ApiHandler(val api: Any, val kind: Int) : MessageChannel.MessageHandler {
    override fun onMessage(message: Any?, reply: Reply) {
        val args = message as List<*>
        reply.reply(
            PigeonUtils.replyOf {
                when (kind) {
                    3 -> (api as LocaleManager).updateLocale(args[0] as String)
                    else -> (api as ViewFactoryRegistry).getString(args[0] as String)
                }
            }
        )
    }
}
