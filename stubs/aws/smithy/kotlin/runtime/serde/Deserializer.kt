// Stand-in for the serde runtime: only the members that the deserializers call.
package aws.smithy.kotlin.runtime.serde

import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

enum class SerialKind { String, Integer, Double, List }

/**
 * kind is accepted but not stored here, unlike the serde runtime's descriptor, which keeps its
 * kind.
 */
class SdkFieldDescriptor(kind: SerialKind, val serialName: JsonSerialName) {
    var index = -1
        internal set
}

class SdkObjectDescriptor private constructor() {
    val fields = mutableListOf<SdkFieldDescriptor>()

    fun field(descriptor: SdkFieldDescriptor) {
        descriptor.index = fields.size
        fields += descriptor
    }

    companion object {
        fun build(block: SdkObjectDescriptor.() -> Unit) = SdkObjectDescriptor().apply(block)
    }
}

interface Deserializer {
    fun <T> deserializeStruct(descriptor: SdkObjectDescriptor, block: FieldIterator.() -> T): T
    fun <T> deserializeList(descriptor: SdkFieldDescriptor, block: ElementIterator.() -> T): T

    interface ValueReader {
        fun deserializeString(): String
        fun deserializeInt(): Int
        fun deserializeDouble(): Double
    }

    interface FieldIterator : ValueReader {
        fun findNextFieldIndex(): Int?
        fun skipValue()
    }

    interface ElementIterator : ValueReader {
        fun hasNextElement(): Boolean
        fun nextHasValue(): Boolean
        fun deserializeNull()
    }
}
