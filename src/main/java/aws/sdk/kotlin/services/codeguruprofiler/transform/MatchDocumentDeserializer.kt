/*
 * Reads one Match object from the input by naming its three known fields. It then walks the
 * object's fields in whatever order the input gives them and stores each recognised value on a
 * Match builder before building the result.
 */
package aws.sdk.kotlin.services.codeguruprofiler.transform

import aws.sdk.kotlin.services.codeguruprofiler.model.Match
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeMatchDocument(deserializer: Deserializer): Match {
    val builder = Match.Builder()
        val FRAMEADDRESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("frameAddress"))
        val TARGETFRAMESINDEX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("targetFramesIndex"))
        val THRESHOLDBREACHVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("thresholdBreachValue"))
    // The object descriptor groups the three field descriptors so that findNextFieldIndex can map
    // a field name in the input to the index of the matching descriptor.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FRAMEADDRESS_DESCRIPTOR)
        field(TARGETFRAMESINDEX_DESCRIPTOR)
        field(THRESHOLDBREACHVALUE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Each pass consumes one field, and any name outside the three is skipped with
            // skipValue rather than stopping the parse.
            when (findNextFieldIndex()) {
                FRAMEADDRESS_DESCRIPTOR.index -> builder.frameAddress = deserializeString()
                TARGETFRAMESINDEX_DESCRIPTOR.index -> builder.targetFramesIndex = deserializeInt()
                THRESHOLDBREACHVALUE_DESCRIPTOR.index -> builder.thresholdBreachValue = deserializeDouble()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
        // A field missing from the input is never set on the builder, and a repeated field keeps
        // its last value.
        return builder.build()
}
