/*
 * Reads one Metric object, with frameName and type read as strings and type then converted to a
 * MetricType. threadStates is read as a nested list of strings inside the same field loop. Unknown
 * fields are skipped, and the loop ends when findNextFieldIndex reports that no field remains.
 */
package aws.sdk.kotlin.services.codeguruprofiler.transform

import aws.sdk.kotlin.services.codeguruprofiler.model.Metric
import aws.sdk.kotlin.services.codeguruprofiler.model.MetricType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeMetricDocument(deserializer: Deserializer): Metric {
    val builder = Metric.Builder()
        val FRAMENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("frameName"))
        val THREADSTATES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("threadStates"))
        val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FRAMENAME_DESCRIPTOR)
        field(THREADSTATES_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                FRAMENAME_DESCRIPTOR.index -> builder.frameName = deserializeString()
                // The list is read from the same deserializer that is walking the struct, and the
                // list the block returns becomes threadStates.
                THREADSTATES_DESCRIPTOR.index -> builder.threadStates =
                    deserializer.deserializeList(THREADSTATES_DESCRIPTOR) {
                        // A fresh list is made each time this field appears, so a repeated
                        // threadStates field replaces the earlier list; for example ["a", null,
                        // "b"] yields ["a", "b"].
                        val threadStates = mutableListOf<String>()
                        while (hasNextElement()) {
                            if (nextHasValue()) {
                                threadStates.add(deserializeString())
                            } else {
                                // null elements are consumed and dropped
                                deserializeNull()
                            }
                        }
                        threadStates
                    }
                // The raw string is handed to MetricType.fromValue, so how an unrecognised type
                // string is handled depends entirely on that function.
                TYPE_DESCRIPTOR.index -> builder.type = deserializeString().let { MetricType.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
        return builder.build()
}
