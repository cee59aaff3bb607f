// Small working replacement for Ktor's HTTP response: its request, body bytes, Content-Type and coroutine context.
package tf

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.ByteReadPacket
import io.sentry.config.TypeInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

open class b_2(
    request: sf.b_2,
    body: ByteArray,
    @JvmField val contentType: String?,
    override val coroutineContext: CoroutineContext
) : CoroutineScope {
    private val call = ResponseCall(request, body)

    fun a(): ResponseCall = call
}

/**
 * A type other than a packet still gets a channel here, where Ktor would convert or throw.
 */
class ResponseCall(private val request: sf.b_2, private val body: ByteArray) {
    fun c(): sf.b_2 = request

    // The body comes as a packet when one is asked for, otherwise as a channel.
    suspend fun a(typeInfo: TypeInfo): Any =
        if (typeInfo.type == ByteReadPacket::class) ByteReadPacket(body) else ByteReadChannel(body)
}
