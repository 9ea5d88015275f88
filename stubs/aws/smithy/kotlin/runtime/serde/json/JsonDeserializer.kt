// Stand-in for the serde runtime's JSON deserializer, reading with jackson-core's streaming parser.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.JsonToken.*

class JsonSerialName(val name: String)

class JsonDeserializer(payload: ByteArray) : Deserializer, Deserializer.ElementIterator {
    private val parser = JsonFactory().createParser(payload)
    private var peeked = false

    private fun peek(): JsonToken? {
        if (!peeked) parser.nextToken()
        peeked = true
        return parser.currentToken()
    }

    private fun take(vararg expected: JsonToken): JsonToken? = peek().also {
        peeked = false
        if (expected.isNotEmpty() && it !in expected) error("expected ${expected.toList()}, found $it")
    }

    override fun <T> deserializeStruct(descriptor: SdkObjectDescriptor, block: Deserializer.FieldIterator.() -> T): T {
        take(START_OBJECT)
        return Fields(descriptor).block()
    }

    override fun <T> deserializeList(descriptor: SdkFieldDescriptor, block: Deserializer.ElementIterator.() -> T): T {
        take(START_ARRAY)
        return block()
    }

    override fun hasNextElement() = (peek() != END_ARRAY).also { if (!it) take() }

    override fun nextHasValue() = peek() != VALUE_NULL

    override fun deserializeNull() {
        take(VALUE_NULL)
    }

    override fun deserializeString(): String = take(VALUE_STRING).let { parser.text }

    override fun deserializeInt() = take(VALUE_NUMBER_INT).let { parser.intValue }

    // Only JSON number tokens are read here, so the strings "NaN", "Infinity" and "-Infinity",
    // which the serde runtime's JSON deserializer turns into doubles, throw in this stub.
    override fun deserializeDouble() = take(VALUE_NUMBER_INT, VALUE_NUMBER_FLOAT).let { parser.doubleValue }

    private inner class Fields(val descriptor: SdkObjectDescriptor) :
        Deserializer.FieldIterator, Deserializer.ValueReader by this@JsonDeserializer {
        override fun findNextFieldIndex(): Int? {
            while (take(FIELD_NAME, END_OBJECT) == FIELD_NAME) {
                val name = parser.currentName()
                if (peek() == VALUE_NULL) take() else return descriptor.fields.find { it.serialName.name == name }?.index ?: -1
            }
            return null
        }

        override fun skipValue() {
            take()
            parser.skipChildren()
        }
    }
}
