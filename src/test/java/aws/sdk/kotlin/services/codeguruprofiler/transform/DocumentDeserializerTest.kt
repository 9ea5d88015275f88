/*
 * Runs the document deserializers on literal JSON through JsonDeserializer and checks full
 * decoding, key order, skipped unknown and null-valued keys, thrown errors, unknown enum values
 * and set deduplication of channels.
 */
package aws.sdk.kotlin.services.codeguruprofiler.transform

import aws.sdk.kotlin.services.codeguruprofiler.model.Channel
import aws.sdk.kotlin.services.codeguruprofiler.model.MetricType
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFails

class DocumentDeserializerTest {
    private fun json(text: String) = JsonDeserializer(text.toByteArray())

    @Test
    fun decodesMatch() {
        val match = deserializeMatchDocument(json("""{"frameAddress":"0x7f3a","targetFramesIndex":2,"thresholdBreachValue":0.75}"""))
        assertEquals(listOf("0x7f3a", 2, 0.75), listOf(match.frameAddress, match.targetFramesIndex, match.thresholdBreachValue))
    }

    @Test
    fun matchTakesKeysInAnyOrderSkipsUnknownAndLeavesOmittedOrNullUnset() {
        val match = deserializeMatchDocument(
            json("""{"x":{"a":[1,{"b":2}]},"thresholdBreachValue":1,"y":[[],{}],"frameAddress":null}"""),
        )
        // The integer 1 comes back as 1.0 because deserializeDouble also takes integer tokens; the
        // explicit null leaves frameAddress unset.
        assertEquals(listOf(null, null, 1.0), listOf(match.frameAddress, match.targetFramesIndex, match.thresholdBreachValue))
    }

    @Test
    fun wrongTypeOrMalformedJsonThrows() {
        // A quoted number fails the integer token check; the other two inputs, an unclosed object
        // and a missing value, fail while parsing.
        for (text in listOf("""{"targetFramesIndex":"2"}""", """{"frameAddress":"a"""", "{\"a\":}")) {
            assertFails(text) { deserializeMatchDocument(json(text)) }
        }
    }

    @Test
    fun decodesMetric() {
        val metric = deserializeMetricDocument(
            json("""{"frameName":"java.lang.Thread.run","threadStates":["RUNNABLE",null,"BLOCKED"],"type":"AggregatedRelativeTotalTime"}"""),
        )
        assertEquals("java.lang.Thread.run", metric.frameName)
        // The null element is expected to be dropped, not kept as null.
        assertEquals(listOf("RUNNABLE", "BLOCKED"), metric.threadStates)
        assertEquals(MetricType.AggregatedRelativeTotalTime, metric.type)
    }

    @Test
    fun keepsUnknownMetricTypeRaw() {
        val type = deserializeMetricDocument(json("""{"type":"Other"}""")).type
        // Unknown has no value-based equality, so the check reads value instead of comparing
        // objects.
        assertEquals("Other", (type as MetricType.Unknown).value)
    }

    @Test
    fun decodesNotificationConfigurationAsSet() {
        val config = deserializeNotificationConfigurationDocument(
            json("""{"channels":[{"id":"a","uri":"arn:1"},null,{"uri":"arn:1","id":"a"},{"id":"b","uri":"arn:2","extra":[1]}],"more":1}"""),
        )
        val channel = { id: String, uri: String -> Channel.Builder().also { it.id = id; it.uri = uri }.build() }
        // Four entries yield two channels: the null is dropped, the reordered copy of a equals the
        // first, and the extra keys at both levels are skipped.
        assertEquals(setOf(channel("a", "arn:1"), channel("b", "arn:2")), config.channels)
    }
}
