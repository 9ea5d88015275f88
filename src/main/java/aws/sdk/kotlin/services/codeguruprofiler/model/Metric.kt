/*
 * Frame name, thread-state list and metric type read from a Builder when build() runs; unset
 * fields stay null.
 */
package aws.sdk.kotlin.services.codeguruprofiler.model

class Metric private constructor(builder: Builder) {
    val frameName = builder.frameName
    val threadStates = builder.threadStates
    val type = builder.type

    class Builder {
        var frameName: String? = null
        var threadStates: List<String>? = null
        var type: MetricType? = null

        fun build() = Metric(this)
    }
}
