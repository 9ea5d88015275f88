/*
 * Metric type string: the one known value maps to a singleton object, and any other string is kept
 * as it is in a new Unknown.
 */
package aws.sdk.kotlin.services.codeguruprofiler.model

sealed class MetricType(val value: String) {
    object AggregatedRelativeTotalTime : MetricType("AggregatedRelativeTotalTime")

    class Unknown(value: String) : MetricType(value)

    companion object {
        fun fromValue(value: String): MetricType = when (value) {
            AggregatedRelativeTotalTime.value -> AggregatedRelativeTotalTime
            else -> Unknown(value)
        }
    }
}
