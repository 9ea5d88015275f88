/*
 * Reads a NotificationConfiguration whose only known field, channels, is a list of nested objects.
 * Each entry is passed to deserializeChannelDocument on the same deserializer, and all other
 * fields are skipped.
 */
package aws.sdk.kotlin.services.codeguruprofiler.transform

import aws.sdk.kotlin.services.codeguruprofiler.model.Channel
import aws.sdk.kotlin.services.codeguruprofiler.model.NotificationConfiguration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeNotificationConfigurationDocument(deserializer: Deserializer): NotificationConfiguration {
    val builder = NotificationConfiguration.Builder()
        val CHANNELS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("channels"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANNELS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                CHANNELS_DESCRIPTOR.index -> builder.channels =
                    deserializer.deserializeList(CHANNELS_DESCRIPTOR) {
                        // Entries are gathered into a set, so channels that compare equal collapse
                        // to one: three non-null entries with two equal give a set of two.
                        // mutableSetOf also keeps the order in which entries first appear.
                        val channels = mutableSetOf<Channel>()
                        while (hasNextElement()) {
                            if (nextHasValue()) {
                                channels.add(deserializeChannelDocument(deserializer))
                            } else {
                                // null elements are consumed and dropped
                                deserializeNull()
                            }
                        }
                        channels
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
        // When channels is absent the builder's channels is never assigned, while an empty array
        // gives an empty set.
        return builder.build()
}
