/*
 * Decodes a JSON document from standard input with the deserializer picked by the single argument
 * and prints each field as name=value. Input is read lazily, so a bad argument exits with status 2
 * before any input is read.
 */
import aws.sdk.kotlin.services.codeguruprofiler.transform.*
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import kotlin.system.exitProcess

fun main(args: Array<String>) {
    val json by lazy { JsonDeserializer(System.`in`.readBytes()) }
    // Zero or several arguments give null, which lands in the usage branch.
    val values = when (args.singleOrNull()) {
        "match" -> deserializeMatchDocument(json).run {
            listOf("frameAddress" to frameAddress, "targetFramesIndex" to targetFramesIndex, "thresholdBreachValue" to thresholdBreachValue)
        }
        "metric" -> deserializeMetricDocument(json).run {
            listOf("frameName" to frameName, "threadStates" to threadStates, "type" to type?.value)
        }
        "notification-configuration" -> deserializeNotificationConfigurationDocument(json).channels.orEmpty()
            .flatMap { listOf("channel.id" to it.id, "channel.uri" to it.uri) }
        else -> {
            System.err.println("usage: Example match|metric|notification-configuration < document.json")
            exitProcess(2)
        }
    }
    values.forEach { (name, value) -> println("$name=$value") }
}
