/*
 * Holds the optional set of notification channels taken from its Builder at build time.
 */
package aws.sdk.kotlin.services.codeguruprofiler.model

class NotificationConfiguration private constructor(builder: Builder) {
    val channels = builder.channels

    class Builder {
        var channels: Set<Channel>? = null

        fun build() = NotificationConfiguration(this)
    }
}
