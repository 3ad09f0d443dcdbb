package co.solvaza.psremote.data.network.model

import androidx.annotation.Keep

/**
 * The remote "free concept" offer: which option runs, for how many days, the notification text
 * and the texts of the free-version store.
 */
@Keep
data class FreeConcept(
    val option: Int?,
    val day: Int?,
    val title: String?,
    val content: String?,
    val action: String?,
    val freeDs: String?,
    val titleDs: String?,
    val detailDsFree: String?,
    val actionDsFree: String?,
)
