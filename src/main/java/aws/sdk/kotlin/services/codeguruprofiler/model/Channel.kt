/*
 * Id and uri pair made through Builder; data-class equality lets sets drop duplicates.
 */
package aws.sdk.kotlin.services.codeguruprofiler.model

@ConsistentCopyVisibility
data class Channel private constructor(val id: String?, val uri: String?) {
    class Builder {
        var id: String? = null
        var uri: String? = null

        fun build() = Channel(id, uri)
    }
}
