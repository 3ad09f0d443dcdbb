/*
 * Carries the texts and the day count for a direct-store screen inside an intent as a Parcelable.
 * Fields are written as three strings and then an int, and createFromParcel reads them back in the
 * same order. Changing the order on one side only makes the values land in the wrong fields.
 */
package co.solvaza.psremote.ui.freeversion.ds

import android.os.Parcel
import android.os.Parcelable

data class DirectStoreData(
    val titleDs: String,
    val detailDsFree: String,
    val actionDsFree: String,
    val dayExpired: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * flags are not used. Each field is written unconditionally in declaration order.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(titleDs)
        dest.writeString(detailDsFree)
        dest.writeString(actionDsFree)
        dest.writeInt(dayExpired)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DirectStoreData> = object : Parcelable.Creator<DirectStoreData> {
            // A null string read from the parcel becomes an empty string, so the fields are never
            // null after unparceling.
            override fun createFromParcel(parcel: Parcel): DirectStoreData = DirectStoreData(
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<DirectStoreData?> = arrayOfNulls(size)
        }
    }
}
