/*
 * Read-only frame address, target-frame index and threshold value taken from a Builder when
 * build() runs; any field left unset stays null.
 */
package aws.sdk.kotlin.services.codeguruprofiler.model

class Match private constructor(builder: Builder) {
    val frameAddress = builder.frameAddress
    val targetFramesIndex = builder.targetFramesIndex
    val thresholdBreachValue = builder.thresholdBreachValue

    class Builder {
        var frameAddress: String? = null
        var targetFramesIndex: Int? = null
        var thresholdBreachValue: Double? = null

        fun build() = Match(this)
    }
}
