/*
 * Reads one JSON object into a Channel: the struct loop maps each key to a descriptor index and
 * stores the string value in the matching builder property.
 */
package aws.sdk.kotlin.services.codeguruprofiler.transform

import aws.sdk.kotlin.services.codeguruprofiler.model.Channel
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeChannelDocument(deserializer: Deserializer): Channel {
    val builder = Channel.Builder()
        val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
        val URI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("uri"))
    // field() numbers descriptors in call order, so id gets index 0 and uri gets 1; the when below
    // matches on these indexes.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ID_DESCRIPTOR)
        field(URI_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                URI_DESCRIPTOR.index -> builder.uri = deserializeString()
                // null means the object has ended; undescribed keys fall to skipValue, which
                // passes over their whole value.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
        return builder.build()
}
